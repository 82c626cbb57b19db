// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.heytap.msp.push.callback;

/** Results of the push service's calls. */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}
