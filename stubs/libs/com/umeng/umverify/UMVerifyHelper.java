// Stand-in for the carrier number-verification SDK, which no registry here serves and which needs
// a SIM and the carrier's servers: only what the app's PhoneVerifyHelper calls.
package com.umeng.umverify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import com.umeng.umverify.listener.UMTokenResultListener;

/** Verifies the SIM's own number; the token it hands back names that number. */
public final class UMVerifyHelper {
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void getLoginToken(Context context, int timeout) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephony.getLine1Number();
        if (number == null || number.isEmpty()) {
            listener.onTokenFailed("no SIM number");
        } else {
            listener.onTokenSuccess("carrier:" + number.replace("+86", ""));
        }
    }

    public void quitLoginPage() {
    }
}
