/*
 * On each update request the provider enqueues one UpdateWidgetWorker run; the given widget ids
 * are not passed on to the work request.
 */
package com.brireno.club.ui.shortcut.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.brireno.club.ui.shortcut.worker.UpdateWidgetWorker

/**
 * 桌面小组件：显示好友最新的一张照片，更新时交给 UpdateWidgetWorker 拉取
 */
class LargePreviewWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<UpdateWidgetWorker>().build())
    }
}
