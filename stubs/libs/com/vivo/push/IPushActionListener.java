// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.vivo.push;

/** The state of a push action: 0 is success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
