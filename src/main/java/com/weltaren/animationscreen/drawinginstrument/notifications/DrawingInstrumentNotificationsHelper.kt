/*
 * Bridges the whiteboard SDK's editor notifications to plain callbacks for the drawing-instrument
 * screen. init watches the SDK store's projectLoaded flag in the caller's coroutine scope. Each
 * time the flag becomes true, subscribeIfLoaded registers three typed listeners on the
 * notification service. Each listener copies its SDK payload field by field into one of the app's
 * Post* data classes and passes it to the matching callback.
 */
package com.weltaren.animationscreen.drawinginstrument.notifications

import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationCompassSettings
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationProtractorSettings
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.notifications.OpenCompassSettingsNotification
import com.weltaren.whiteboard.sdk.api.notifications.OpenProtractorSettingsNotification
import com.weltaren.whiteboard.sdk.api.notifications.SetDrawingInstrumentAngleNotification
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keeps only the SDK, for its store flow, and the notification service, for registering listeners;
 * the callbacks are held nowhere else than inside the registered listeners.
 */
class DrawingInstrumentNotificationsHelper(
        private val sdk: IWhiteboardSdk,
        private val notifications: INotifications
) : IDrawingInstrumentNotificationsHelper {

    /**
     * Returns as soon as the coroutine is launched; no callback can fire before a true
     * projectLoaded value has been collected and the listeners registered.
     */
    override fun init(
            scope: CoroutineScope,
            notificationAngleReceived: (PostNotificationAngleInfo) -> Unit,
            notificationProtractorSettingsReceived: (PostNotificationProtractorSettings) -> Unit,
            notificationCompassSettingsReceived: (PostNotificationCompassSettings) -> Unit
    ) {
        // The collection runs as long as the scope is active, so cancelling the scope stops the
        // watching of the loaded flag.
        scope.launch {
            // distinctUntilChanged lets only changes of the flag through: a store emitting true,
            // true, false, true calls subscribeIfLoaded three times, with true, false and true,
            // and store updates that leave projectLoaded unchanged are dropped.
            sdk.store.map { it.projectLoaded }
                    .distinctUntilChanged()
                    .collect { subscribeIfLoaded(it,
                            notificationAngleReceived,
                            notificationProtractorSettingsReceived,
                            notificationCompassSettingsReceived) }
        }
    }

    // Registers the editor notification listeners once a project is loaded
    private fun subscribeIfLoaded(
            loaded: Boolean,
            notificationAngleReceived: (PostNotificationAngleInfo) -> Unit,
            notificationProtractorSettingsReceived: (PostNotificationProtractorSettings) -> Unit,
            notificationCompassSettingsReceived: (PostNotificationCompassSettings) -> Unit
    ) {
        // A false value makes no call at all.
        if (loaded) {
            // The type argument sets the payload class the listener receives, while the domain and
            // the swigValue() integer set which editor event it is registered for; in each of the
            // three registrations these name the same event.
            notifications.subscribe<SetDrawingInstrumentAngleNotification>(
                Notifications.NotificationDomain.Editor,
                Notifications.EditorNotificationType.SetDrawingInstrumentAngle.swigValue()
            ) {
                // Only the id, tag and angle are copied out of it.value, the SDK payload for this
                // event.
                notificationAngleReceived(
                        PostNotificationAngleInfo(
                                uniqueId = it.value.uniqueId,
                                angleTag = it.value.angleTag,
                                angle = it.value.angle
                        )
                )
            }

            // Registered the same way, for the event that opens the protractor settings.
            notifications.subscribe<OpenProtractorSettingsNotification>(
                    Notifications.NotificationDomain.Editor,
                    Notifications.EditorNotificationType.OpenProtractorSettings.swigValue()
            ) {
                // Carries the id, arc mode with its tag, and x, y, width and height: seven fields,
                // with no colour, unlike the compass payload below.
                notificationProtractorSettingsReceived(
                        PostNotificationProtractorSettings(
                                uniqueId = it.value.uniqueId,
                                arcModeTag = it.value.arcModeTag,
                                arcMode = it.value.arcMode,
                                x = it.value.x,
                                y = it.value.y,
                                width = it.value.width,
                                height = it.value.height
                        )
                )
            }

            // The compass payload adds a colour and its tag to the protractor's fields, nine in
            // all.
            notifications.subscribe<OpenCompassSettingsNotification>(
                    Notifications.NotificationDomain.Editor,
                    Notifications.EditorNotificationType.OpenCompassSettings.swigValue()
            ) {
                // The SDK's colour and arc fields are passed on under the same names.
                notificationCompassSettingsReceived(
                        PostNotificationCompassSettings(
                                uniqueId = it.value.uniqueId,
                                colorTag = it.value.colorTag,
                                color = it.value.color,
                                arcModeTag = it.value.arcModeTag,
                                arcMode = it.value.arcMode,
                                x = it.value.x,
                                y = it.value.y,
                                width = it.value.width,
                                height = it.value.height
                        )
                )
            }
        }
    }
}
