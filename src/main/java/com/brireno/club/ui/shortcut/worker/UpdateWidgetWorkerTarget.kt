/*
 * Receives the bitmap that Glide loads for UpdateWidgetWorker and shows it in every
 * LargePreviewWidget instance, where a tap on the image opens HomeActivity. It matches
 * UpdateSingleWidgetWorkerTarget except for the worker type it holds, which it uses only for the
 * application context.
 */
package com.brireno.club.ui.shortcut.worker

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews

import com.brireno.screen.R

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brireno.club.ui.home.HomeActivity
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.club.utils.LogUtil

class UpdateWidgetWorkerTarget(
    private val views: RemoteViews,
    private val worker: UpdateWidgetWorker
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The worker built these RemoteViews from large_preview_widget, and only the image view
        // and its click action are set here.
        views.setImageViewBitmap(R.id.image, resource)
        val intent = Intent(worker.applicationContext, HomeActivity::class.java)
        // From Android 12 on, the mutability flag must be explicit. Request code 0 with
        // FLAG_UPDATE_CURRENT makes repeated updates reuse one PendingIntent and refresh its
        // extras.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                worker.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                worker.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        views.setOnClickPendingIntent(R.id.image, pendingIntent)
        val name = ComponentName(worker.applicationContext, LargePreviewWidget::class.java)
        val widget = AppWidgetManager.getInstance(worker.applicationContext)
        widget?.updateAppWidget(name, views)
        LogUtil.log("talku_widget", "this is update after from worker")
    }
}
