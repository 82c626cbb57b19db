// Stand-in for the carrier number-verification SDK, which no registry here serves and which needs
// a SIM and the carrier's servers: only what the app's PhoneVerifyHelper calls.
package com.umeng.umverify.listener;

/** The token for the verified number, or why there is none. */
public interface UMTokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
