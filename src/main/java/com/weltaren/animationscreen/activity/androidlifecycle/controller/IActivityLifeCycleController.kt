package com.weltaren.animationscreen.activity.androidlifecycle.controller

import androidx.fragment.app.FragmentActivity

/**
 * Contract for attaching lifecycle handling to an activity, with a callback invoked to release UI
 * controllers.
 */
interface IActivityLifeCycleController {
    fun initialize(
        activity: FragmentActivity,
        cleanUIControllers: () -> Unit
    )
}
