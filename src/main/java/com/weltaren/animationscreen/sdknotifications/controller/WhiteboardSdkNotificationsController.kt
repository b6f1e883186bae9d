/*
 * Once the whiteboard project has finished loading, this controller subscribes the activity to SDK
 * notifications. Until then it only watches the project-loaded flag in the SDK store. Separately,
 * and without waiting for the project, it installs a present-error callback on the application
 * instance.
 */
package com.weltaren.animationscreen.sdknotifications.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.weltaren.animationscreen.sdknotifications.WhiteboardSdkCallbacksHandler
import com.weltaren.animationscreen.sdknotifications.WhiteboardSdkNotificationsHandler
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Class WhiteboardSdkNotificationsController.
 *
 */
class WhiteboardSdkNotificationsController(
    private val sdk: IWhiteboardSdk,
    private val notifications: INotifications,
) : IWhiteboardSdkNotificationsController {

    override fun initialize(activity: FragmentActivity) {
        // The collection runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            // To subscribe notifications once project is loaded.
            sdk.store.map { it.projectLoaded }.distinctUntilChanged().collect { projectLoaded ->
                if (projectLoaded) {
                    // A new handler subscribes each time the flag changes from false to true.
                    // distinctUntilChanged stops repeated true values from subscribing again, but
                    // an unload followed by a reload does subscribe again.
                    WhiteboardSdkNotificationsHandler().subscribeNotifications(activity, notifications)
                }
            }
        }

        // To handle present errors.
        WhiteboardSdkCallbacksHandler().installPresentErrorCallback(ExplainApplication.instance)
    }
}
