// Stand-in for the Bugly crash-report SDK: its report server can't be had here, so nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/** Keeps what crash reports would carry: the app id, channel, user id and user data. */
public final class CrashReport {
    public static String appId;
    public static String channel;
    public static String userId;
    public static final Map<String, String> userData = new HashMap<>();

    private CrashReport() {
    }

    public static void setAppChannel(Context context, String appChannel) {
        channel = appChannel;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
