package com.weltaren.animationscreen.revertchanges.controller

import androidx.fragment.app.FragmentActivity

/**
 * Wires revert completion and error events to an activity.
 */
interface IRevertChangesController {

    /**
     * Initializes the controller for the [activity].
     * The function will also run [finishActivity] when the revert is done.
     */
    fun initialize(activity: FragmentActivity, finishActivity: () -> Unit)
}
