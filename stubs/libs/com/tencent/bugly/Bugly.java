// Stand-in for the Bugly crash-report SDK: its report server can't be had here, so nothing is sent.
package com.tencent.bugly;

import android.content.Context;
import com.tencent.bugly.crashreport.CrashReport;

/** Starts crash reporting for an app id. */
public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
