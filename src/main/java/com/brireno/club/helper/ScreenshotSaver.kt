/*
 * Saves a bitmap as a PNG into shared Pictures storage through MediaStore and returns the new
 * row's Uri, or null. A row is inserted first; on Android Q and later it is pending and set to
 * expire. The bitmap is then written through the resolver's output stream. Finally the row is
 * updated to clear the pending flag and expiry. If compression fails, the IOException path logs
 * the error and returns null, and on R and later it also deletes the inserted row.
 */
package com.brireno.club.helper

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.brireno.club.utils.LogUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Bitmap.saveBitmapToGallery(context: Context): Uri? {
    /** Bitmap保存到相册的实现方法  */
    val currentTimeMillis = System.currentTimeMillis()
    val filename = String.format(
        "Screenshot_%s.png",
        SimpleDateFormat("yyyyMMdd-HHmmss").format(Date(currentTimeMillis))
    )

    // MediaStore date columns are in seconds, not milliseconds.
    val now = currentTimeMillis / 1000
    val contentValues =
        ContentValues()
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= Build.VERSION_CODES.Q) {
        contentValues.apply {
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "ProClub"
            )
            // Expiry one day ahead lets the system discard the row if the pending flag is never
            // cleared.
            put(
                MediaStore.Images.Media.DATE_EXPIRES,
                now + 24 * 3600
            )
            // A pending row stays hidden from other apps until IS_PENDING is reset to 0.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
    }
    contentValues.apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.DATE_ADDED, now)
        put(MediaStore.Images.Media.DATE_MODIFIED, now)
    }

    val contentResolver: ContentResolver = context.contentResolver
    val uri: Uri? =
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    try {
        uri?.let {
            contentResolver.openOutputStream(uri)?.use {
                // A false result from compress is turned into an IOException so the catch block's
                // cleanup runs.
                if (!this.compress(Bitmap.CompressFormat.PNG, 100, it)){
                    throw IOException("Failed to compress")
                }
            }
        }
        // Clearing keeps the update to the pending and expiry columns; below Q the update carries
        // no values.
        contentValues.clear()
        if (sdk >= Build.VERSION_CODES.Q) {
            contentValues.apply {
                put(MediaStore.Images.Media.IS_PENDING, 0)
                putNull(MediaStore.Images.Media.DATE_EXPIRES)
            }
        }
        // No row was inserted (shared storage unavailable): nothing was saved.
        contentResolver.update(uri ?: return null, contentValues, null, null)
    } catch (e: IOException) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contentResolver.delete(uri!!, null)
        }
        LogUtil.error("Exception", e.toString())
        return null
    }
    return uri
}
