// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;
import java.util.UUID;

/** Registers the app with the push service, which hands back a registration id. */
public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static boolean isSupportPush() {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        // Calls back at once with a fixed id; the vendor SDK answers later, from its servers.
        callback.onRegister(0, UUID.nameUUIDFromBytes((appKey + context.getPackageName()).getBytes()).toString());
    }
}
