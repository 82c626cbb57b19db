/*
 * Registered as the application's lifecycle callbacks, it keeps a weak reference to the latest
 * created or resumed activity and counts started activities. It writes the foreground flag into
 * TalkUApplication on every start and stop. The weak reference lets a destroyed activity be
 * collected, and getCurrentActivity then returns null.
 */
package com.brireno.club.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the activities through their lifecycle callbacks: the one on top, and whether any of
 * the app's activities is started (the app is in the foreground).
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null
    /**
     * Started minus stopped activities; when B starts (2) before A stops (1), the count never
     * reaches zero, so the flag stays true.
     */
    private var started = 0

    fun getCurrentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        TalkUApplication.application.isInForeground = true
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        TalkUApplication.application.isInForeground = started > 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the top reference.
        if (current?.get() == activity) current = null
    }

    companion object {
        /**
         * Created on first use; instance() always returns that same object.
         */
        private val tracker by lazy { ActivityTracker() }

        fun instance() = tracker
    }
}
