// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.huawei.hms.common;

/** A failed call to the push service. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
