package com.brireno.club.utils

/**
 * 日志工具，各级别输出均为空实现
 */
object LogUtil {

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
