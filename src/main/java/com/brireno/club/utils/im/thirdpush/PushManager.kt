package com.brireno.club.utils.im.thirdpush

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

    fun saveRegisterId(registerId: String) {

    }

    fun refreshPushStatus() {

    }
}
