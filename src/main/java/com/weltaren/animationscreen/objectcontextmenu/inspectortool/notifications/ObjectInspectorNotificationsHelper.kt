/*
 * Listens to the SDK's store and, once a project is loaded, subscribes to three editor
 * notification types, forwarding each one to the callback passed to init. The collection runs in a
 * coroutine launched on the caller's scope, so it stops when that scope is cancelled. init itself
 * returns at once.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications

import com.weltaren.whiteboard.sdk.api.notifications.DidAttemptToTransformLockedObjectsNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.OpenLinkNotification
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.EditorNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ObjectInspectorNotificationsHelper(
    private val notifications: INotifications,
    private val sdk: IWhiteboardSdk,
) : IObjectInspectorNotificationsHelper {
    override fun init(
        scope: CoroutineScope,
        openLinkNotificationReceived: (link: String) -> Unit,
        setLinkNotificationReceived: () -> Unit,
        onLockedObjectTransformAttempted: (Any?) -> Unit,
    ) {
        scope.launch {
            // Reduces each store value to its projectLoaded flag and drops repeats, so subscribing
            // happens once per false-to-true change rather than on every store update.
            sdk.store
                .map {
                    it.projectLoaded
                }
                .distinctUntilChanged()
                .collect {
                    // Nothing is subscribed while no project is loaded, and a later true after a
                    // false subscribes again.
                    if (it) {
                        val notificationDomain = NotificationDomain.Editor
                        notifications.subscribeUnsafe(
                            notificationDomain,
                            EditorNotificationType.OpenLink.swigValue(),
                        ) { notification ->
                            if (notification is EditorNotification) {
                                // The cast assumes every EditorNotification delivered for OpenLink
                                // is an OpenLinkNotification; any other kind would throw here.
                                val openLinkNotification = notification as OpenLinkNotification
                                openLinkNotificationReceived(openLinkNotification.value.link)
                            }
                        }
                        notifications.subscribeUnsafe(
                            notificationDomain,
                            EditorNotificationType.SetLink.swigValue(),
                        ) { notification ->
                            if (notification is EditorNotification) {
                                // Only the event matters; the notification's contents are not
                                // passed on.
                                setLinkNotificationReceived()
                            }
                        }
                        notifications.subscribeUnsafe(
                            notificationDomain,
                            EditorNotificationType.DidAttemptToTransformLockedObjects.swigValue(),
                        ) { notification ->
                            if (notification is EditorNotification) {
                                // Here the concrete type is checked, so other editor notifications
                                // are silently ignored.
                                if (notification is DidAttemptToTransformLockedObjectsNotification) {
                                    onLockedObjectTransformAttempted(notification.value)
                                }
                            }
                        }
                    }
                }
        }
    }
}
