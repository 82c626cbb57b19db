// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.vivo.push;

import android.content.Context;
import java.util.UUID;

/** Turns push on for the app and keeps the registration id it was given. */
public final class PushClient {
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context.getApplicationContext());
        return instance;
    }

    public boolean isSupport() {
        return true;
    }

    public void turnOnPush(IPushActionListener listener) {
        // Reports 0 at once with a package-derived id; the vendor SDK answers later with a
        // server-issued one.
        regId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return regId;
    }
}
