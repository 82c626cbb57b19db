package com.brireno.club.utils.im.thirdpush

import com.brireno.club.base.BasicDataManager
import com.brireno.club.base.PushServiceManager
import com.brireno.club.base.TalkUApplication

class PushManager {

    companion object {
        fun getInstance() = Holder.instance
    }

    /**
     * The nested object is initialised on the first getInstance() call, so one shared instance is
     * created lazily.
     */
    private object Holder {
        val instance = PushManager()
    }

    /**
     * Keeps the vendor's registration id as the push token.
     */
    fun saveRegisterId(registerId: String) {
        BasicDataManager.savePrefString(TalkUApplication.application, "push_device_token", registerId)
    }

    /**
     * Uploads the kept push token for the signed-in user.
     */
    fun refreshPushStatus() {
        val app = TalkUApplication.application
        PushServiceManager.requestUpdatePushToken(app, BasicDataManager.getPrefString(app, "push_device_token"))
    }
}
