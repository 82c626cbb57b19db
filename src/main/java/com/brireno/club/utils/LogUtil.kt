/*
 * Gives short and long aliases for each log level. These turn tag and message into strings and
 * pass them to level methods whose bodies are empty, so no call prints anything. instance returns
 * the object itself.
 */
package com.brireno.club.utils

/**
 * 日志工具，各级别输出均为空实现
 */
object LogUtil {

    val instance: LogUtil
        get() = this

    /**
     * toString on a null tag or message gives the text "null".
     */
    fun d(tag: String?, msg: Any?) = logDebug(tag.toString(), msg.toString())
    fun debug(tag: String?, msg: Any?) = d(tag, msg)
    fun i(tag: String?, msg: Any?) = logInfo(tag.toString(), msg.toString())
    fun info(tag: String?, msg: Any?) = i(tag, msg)
    fun log(tag: String?, msg: Any?) = logVerbose(tag.toString(), msg.toString())
    fun logObject(tag: String?, obj: Any?) = log(tag, obj)
    /**
     * w keeps the tag nullable, because logWarn accepts a null tag.
     */
    fun w(tag: String?, msg: Any?) = logWarn(tag, msg.toString())
    fun warn(tag: String?, msg: Any?) = w(tag, msg)
    /**
     * Without a throwable the message goes to logSevere; with one, it goes to logError.
     */
    fun e(tag: String?, msg: Any?, tr: Throwable? = null) =
        if (tr == null) logSevere(tag.toString(), msg.toString()) else logError(tag.toString(), msg.toString(), tr)
    fun error(tag: String?, msg: Any?, tr: Throwable? = null) = e(tag, msg, tr)

    /**
     * verbose
     */
    fun logVerbose(tag: String, msg: String) {
    }
    /**
     * error
     */
    fun logError(tag: String, msg: String, tr: Throwable) {
    }

    /**
     * info
     */
    fun logInfo(tag: String, msg: String) {
    }
    /**
     * debug
     */
    fun logDebug(tag: String, msg: String) {
    }
    /**
     * warn
     */
    fun logWarn(tag: String?, msg: Any) {
    }
    /**
     * fine
     */
    fun logFine(tag: String?, msg: String) {
    }
    /**
     * severe
     */
    fun logSevere(tag: String, msg: String) {
    }
}
