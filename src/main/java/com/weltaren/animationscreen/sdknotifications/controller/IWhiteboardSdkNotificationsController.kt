package com.weltaren.animationscreen.sdknotifications.controller

import androidx.fragment.app.FragmentActivity

/**
 * IWhiteboardSdkNotificationsController.
 *
 */
interface IWhiteboardSdkNotificationsController {

    /**
     * Method subscribes SDK notifications
     *
     * @param activity FragmentActivity.
     */
    fun initialize(activity: FragmentActivity)
}
