package com.brireno.club.utils

import android.util.Log

/**
 * 日志工具，输出到 Logcat
 */
object LogUtil {

    val instance: LogUtil
        get() = this

    fun d(tag: String?, msg: Any?) = logDebug(tag.toString(), msg.toString())
    fun debug(tag: String?, msg: Any?) = d(tag, msg)
    fun i(tag: String?, msg: Any?) = logInfo(tag.toString(), msg.toString())
    fun info(tag: String?, msg: Any?) = i(tag, msg)
    fun log(tag: String?, msg: Any?) = logVerbose(tag.toString(), msg.toString())
    fun logObject(tag: String?, obj: Any?) = log(tag, obj)
    fun w(tag: String?, msg: Any?) = logWarn(tag, msg.toString())
    fun warn(tag: String?, msg: Any?) = w(tag, msg)
    fun e(tag: String?, msg: Any?, tr: Throwable? = null) = Log.e(tag, msg.toString(), tr)
    fun error(tag: String?, msg: Any?, tr: Throwable? = null) = e(tag, msg, tr)

    /**
     * verbose
     */
    fun logVerbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }
    /**
     * error
     */
    fun logError(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }

    /**
     * info
     */
    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }
    /**
     * debug
     */
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
    /**
     * warn
     */
    fun logWarn(tag: String?, msg: Any) {
        Log.w(tag, msg.toString())
    }
    /**
     * fine
     */
    fun logFine(tag: String?, msg: String) {
        Log.v(tag, msg)
    }
    /**
     * severe
     */
    fun logSevere(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
