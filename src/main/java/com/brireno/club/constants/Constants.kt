package com.brireno.club.constants

import android.text.TextUtils

/**
 * 此类用于通过 Kotlin 代码获取 jni 层的 api key
 */
object Constants {

     private external fun getKey(): String

    /**
     * Must stay above apiKey: initializers run in order, and getKey needs the library loaded.
     */
    init {
        System.loadLibrary("key")
    }

    //api key，为空时重新从 jni 层读取
    var apiKey: String = getKey()
        get() {
            if (TextUtils.isEmpty(field)) {
                field = getKey()
            }
            return field
        }
        private set

}
