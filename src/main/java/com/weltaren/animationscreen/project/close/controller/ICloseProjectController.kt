package com.weltaren.animationscreen.project.close.controller

import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.databinding.WhiteboardActivityBinding

/**
 * Controller interface for CloseProjectViewModel.
 */
interface ICloseProjectController {
    /**
     * Initializes the controller in passed activity by registering observers and
     * launchers required.
     *
     * @param activity containing passed binding and fragment.
     * @param binding the binding currently holding this controllers view.
     * @param finishActivity lambda that finishes the passed activity.
     */
    fun initialize(
        activity: FragmentActivity,
        binding: WhiteboardActivityBinding?,
        finishActivity: () -> Unit
    )
}
