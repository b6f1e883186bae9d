/*
 * Warns the user when a drawing recognition request arrives while recognition is not ready. Once
 * initialize is called, the code watches the SDK store in the activity's lifecycleScope, so the
 * work stops with the activity. Each time a project becomes loaded, it subscribes a listener to
 * the Tools ShouldRecognizeDrawing notification. That listener shows a positive dialog with the
 * not-ready message.
 */
package com.weltaren.animationscreen.drawrecognition.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.ToolsNotification
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DrawRecognitionController(private val notifications: INotifications,
                                private val sdk: IWhiteboardSdk,
                                private val recognition: IRecognition) : IDrawRecognitionController {

    override fun initialize(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // distinctUntilChanged passes on only changes of projectLoaded, so a listener is added
            // on each change from false to true rather than on every store emission.
            sdk.store
                .map { state -> state.projectLoaded }
                .distinctUntilChanged()
                .collect { shouldRecognize ->
                    // Once a project is loaded, warn the user when drawing recognition is requested but not ready
                    if (shouldRecognize) {
                        notifications.subscribeUnsafe(
                            Notifications.NotificationDomain.Tools,
                            Notifications.ToolsNotificationType.ShouldRecognizeDrawing.swigValue(),
                            INotifications.NotificationListener { notification ->
                                if (notification is ToolsNotification<*, *> && !recognition.isReady()) {
                                    DialogFactory.showPositiveDialog(
                                        activity,
                                        null,
                                        activity.getString(R.string.draw_recognition_not_ready),
                                        null
                                    )
                                }
                            }
                        )
                    }
                }
        }
    }
}
