/*
 * Tracks activities through lifecycle callbacks once init has registered them. It keeps a
 * creation-ordered list and a resume-ordered list, and exposes the last entry of each as the
 * running activity and the foreground activity.
 */
package com.belvofen.webtv.client.repository.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ForegroundActivityManager {

    /**
     * Entries are added on create and removed on destroy, so the newest live activity is last.
     */
    private val runningActivitiesStack: MutableList<Activity> = mutableListOf()
    private val foregroundActivitiesStack: MutableList<Activity> = mutableListOf()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    private val callback = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            runningActivitiesStack += activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            runningActivitiesStack -= activity
        }

        override fun onActivityResumed(activity: Activity) {
            // The activity is removed again on pause, so this list normally holds only resumed
            // activities.
            foregroundActivitiesStack += activity
        }

        override fun onActivityPaused(activity: Activity) {
            foregroundActivitiesStack -= activity
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }

    /**
     * Both getters return null before init, or when no activity qualifies.
     */
    val runningActivity: Activity?
        get() = runningActivitiesStack.lastOrNull()
    val foregroundActivity: Activity?
        get() = foregroundActivitiesStack.lastOrNull()
}
