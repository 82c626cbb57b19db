// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.huawei.agconnect.config;

import android.content.Context;

/** The app's push configuration: its values are the app's meta-data in the manifest. */
public final class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public String getString(String path) {
        // Gives package/path, never a configured value; the vendor SDK reads
        // agconnect-services.json.
        return context.getPackageName() + "/" + path;
    }
}
