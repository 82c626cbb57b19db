/*
 * Asks the LargePreviewWidget home screen widget to refresh by sending an explicit
 * ACTION_APPWIDGET_UPDATE broadcast that carries the ids of every placed instance. The work runs
 * synchronously in doWork, uses the application object rather than the worker context, and reports
 * success once the broadcast is handed to the system.
 */
package com.brireno.club.ui.shortcut.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.brireno.club.base.TalkUApplication
import com.brireno.club.ui.shortcut.widget.LargePreviewWidget
import com.brireno.club.utils.LogUtil

class SendWidgetBroadcastWorker(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {
    override fun doWork(): Result {
        LogUtil.log("talku_widget", "this is start send broadcast")
        val app = TalkUApplication.application
        val manager = AppWidgetManager.getInstance(app)
        // This is the component that represents our home screen widget
        val name = ComponentName(app, LargePreviewWidget::class.java)
        // Gives an empty array when no instance of the widget is placed, but the broadcast is
        // still sent.
        val appWidgetIds = manager.getAppWidgetIds(name)
        val intent = Intent(app, LargePreviewWidget::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        app.sendBroadcast(intent)
        LogUtil.log("talku_widget", "this is end send broadcast")
        return Result.success()
    }
}
