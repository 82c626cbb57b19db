/*
 * Stores plain key-value data in SharedPreferences. One app-wide file is opened lazily from the
 * application object on first use, and each user has a separate file keyed by a uid string. Reads
 * fall back to the caller's default, and every put uses apply(), which queues the write instead of
 * committing it before returning.
 */
package com.brireno.club.utils

import android.content.Context
import android.content.SharedPreferences
import com.brireno.club.base.TalkUApplication

/**
 *
 * 对存储信息进行明文存储
 */
object SPUtil {
    private val sp by lazy { TalkUApplication.application.getSharedPreferences("talku_2021", Context.MODE_PRIVATE) }

    fun getInt(key: String, int: Int): Int {
        return sp.getInt(key, int)
    }

    fun getString(key: String, defaultValue: String): String {
        // A null from the platform becomes "" here, not the caller's default.
        return sp.getString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String, b: Boolean): Boolean {
        return sp.getBoolean(key, b)
    }

    fun edit(ctx: Context, uidStr: String): SharedPreferences.Editor {
        return getUserSp(ctx, uidStr).edit()
    }

    fun getUserSp(ctx: Context, uidStr: String): SharedPreferences {
        // Each distinct uidStr gets its own file, for example "42" opens talku.42.sp; the editor
        // from edit() must be applied or committed by the caller.
        return ctx.getSharedPreferences("talku.$uidStr.sp", Context.MODE_PRIVATE)
    }

    /**
     * 清空指定的String值。取值重置为""
     */
    fun clearString(key: String) {
        // Writes "" instead of removing the key, so getString returns "" afterwards, not its
        // default.
        sp.edit().putString(key, "").apply()
    }

    fun putInt(key: String, int: Int) = sp.edit().putInt(key, int).apply()
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
