/*
 * Returns a file Uri's path directly. Otherwise it asks the content resolver for the DATA column
 * of the first row, and it returns null when there is no cursor or no row.
 */
package com.brireno.club.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 由 Uri 得到文件路径
 */
object RealPathUtil {

    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        @Suppress("DEPRECATION")
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
