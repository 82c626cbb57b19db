/*
 * Reads the first item of the primary clip as text and returns null when the clipboard holds no
 * clip or the clip has no items. coerceToText also turns a URI or intent item into text.
 */
package com.brireno.club.helper

import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板
 */
object ClipboardUtil {

    /**
     * 主剪贴内容的文字，没有时为 null
     */
    fun getClipboardText(context: Context): String? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
