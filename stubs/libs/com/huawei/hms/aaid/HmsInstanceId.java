// Stand-in for a vendor push service that no registry here serves (it needs the vendor's phone): only what the app calls.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;
import java.util.UUID;

/** Hands out the push token of this app. */
public final class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null) throw new ApiException("no app id");
        // Made locally, same for the same arguments; the vendor SDK fetches the token from its
        // servers.
        return UUID.nameUUIDFromBytes((appId + scope).getBytes()).toString();
    }
}
