package com.weltaren.animationscreen.prometheanengagementapps.controller

import androidx.fragment.app.FragmentActivity

/**
 * Owns the engagement-apps UI wiring for one activity; call initialize before use and release when
 * done.
 */
interface IEngagementAppsUIController {
    /**
     * Initializes the controller, including ViewModels and observers.
     */
    fun initialize(activity: FragmentActivity)

    /**
     * Releases the resources held by the controller.
     */
    fun release()
}
