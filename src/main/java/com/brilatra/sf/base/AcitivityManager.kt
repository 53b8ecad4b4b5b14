package com.brilatra.sf.base

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * The app's open activities, oldest first. BaseActivity adds and removes them; BaseFragment marks
 * the one in front.
 */
class AcitivityManager private constructor() {

    val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Finishes the activity and forgets it.
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    fun finishActivity(cls: Class<*>) {
        activityStack.filter { it.javaClass == cls }.forEach { removeActivity(it) }
    }

    /**
     * Closes the top count activities.
     */
    fun closeAct(count: Int) {
        repeat(count) {
            if (activityStack.isNotEmpty()) removeActivity(activityStack.peek())
        }
    }

    companion object {
        private val instance = AcitivityManager()
        private var current: WeakReference<Activity>? = null

        fun getInstance() = instance

        /** The activity in front, as the fragment on screen reports it. */
        fun setCurrentActivity(activity: Activity) {
            current = WeakReference(activity)
        }
    }
}
