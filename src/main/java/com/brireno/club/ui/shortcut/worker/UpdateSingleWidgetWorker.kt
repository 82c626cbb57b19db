/*
 * Refreshes the LargePreviewWidget image from a coroutine worker. It fetches a widget post list
 * from PostRepository, loads the first post's picture as a bitmap through Glide, and hands that
 * bitmap to UpdateSingleWidgetWorkerTarget, which writes it into the widget. The into call only
 * starts the load, so the worker returns success before the image arrives, and the widget changes
 * later in Glide's callback.
 */
package com.brireno.club.ui.shortcut.worker

import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brireno.club.data.repository.PostRepository
import com.brireno.club.helper.dpToPx
import com.brireno.club.helper.resolveUrl
import com.brireno.club.utils.LogUtil
import com.brireno.screen.R

import kotlinx.coroutines.coroutineScope

class UpdateSingleWidgetWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val repos = PostRepository.instance

        val ret = repos.widgetPostList(1)
        LogUtil.log("talku_widget", "this is update start from worker")
        // With a null or empty list nothing is loaded, and the widget keeps its current content.
        if (!ret.data.isNullOrEmpty()) {
            val views = RemoteViews(applicationContext.packageName, R.layout.large_preview_widget)
            // Below Android 12 the bitmap gets 8 dp rounded corners, and from Android 12 on no
            // transform is applied.
            val options = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                RequestOptions.bitmapTransform(RoundedCorners(dpToPx(8)))
            } else {
                RequestOptions()
            }
            Glide.with(applicationContext)
                .asBitmap()
                .apply(options)
                .override(480, 480)
                .load(ret.data!!.first()?.picture?.resolveUrl())
                .into(UpdateSingleWidgetWorkerTarget(views, this@UpdateSingleWidgetWorker))
        }
        LogUtil.log("talku_widget", "this is update end from worker")

        Result.success()
    }
}
