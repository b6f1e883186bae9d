/*
 * Watches the SDK store's projectLoaded flag inside the caller's coroutine scope. Whenever the
 * flag becomes true, it registers two Collaboration-domain listeners: one for session
 * notifications and one for host permission requests. Each listener narrows incoming notifications
 * and forwards them to the caller's callback, so delivery depends on a project having been loaded.
 */
package com.weltaren.animationscreen.collaboration.notifications

import com.weltaren.whiteboard.sdk.api.notifications.CollaborationNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveHostPermissionRequestNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SessionNotificationsHelper(
    private val sdk: IWhiteboardSdk,
    private val notifications: INotifications
) : ISessionNotificationsHelper {

    /**
     * Returns at once; the launched collector keeps running until the given scope is cancelled.
     */
    override fun startNotifications(scope: CoroutineScope, notificationReceived: (CollaborationNotification<*, *>) -> Unit) {
        scope.launch {
            // distinctUntilChanged skips repeated store values, so the sequence false, true, true,
            // false, true subscribes twice, once on each switch to true.
            sdk.store.map { it.projectLoaded }
                .distinctUntilChanged()
                .collect { projectLoaded ->
                    subscribeToNotifications(projectLoaded, notificationReceived)
                }
        }
    }

    // Subscribes to the collaboration notifications once a project is loaded.
    private fun subscribeToNotifications(projectLoaded: Boolean, notificationReceived: (CollaborationNotification<*, *>) -> Unit) {
        // A false value registers nothing and removes no earlier listeners.
        if (projectLoaded) {
            // The SWIG enum's integer value selects the notification type, and each call registers
            // a fresh listener instance.
            notifications.subscribeUnsafe(
                domain = Notifications.NotificationDomain.Collaboration,
                type = Notifications.CollaborationNotificationType.DidReceiveSessionNotification.swigValue(),
                l = SessionNotificationListener(notificationReceived)
            )
            notifications.subscribeUnsafe(
                domain = Notifications.NotificationDomain.Collaboration,
                type = Notifications.CollaborationNotificationType.DidReceiveHostPermissionRequest.swigValue(),
                l = HostPermissionNotificationListener(notificationReceived)
            )
        }
    }

    private class SessionNotificationListener(
        private val callback: (CollaborationNotification<*, *>) -> Unit
    ) : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            handleNotification(notification)
        }

        private fun handleNotification(notification: Notification<*, *>) {
            // Notifications that are not CollaborationNotification are silently dropped.
            if (notification is CollaborationNotification<*, *>) {
                // The cast relies on this listener being registered only for
                // DidReceiveSessionNotification, so every collaboration notification it gets has
                // that subtype.
                callback(notification as DidReceiveSessionNotificationNotification)
            }
        }
    }

    private class HostPermissionNotificationListener(
        private val callback: (CollaborationNotification<*, *>) -> Unit
    ) : INotifications.NotificationListener {
        override fun invoke(notification: Notification<*, *>) {
            handleNotification(notification)
        }

        private fun handleNotification(notification: Notification<*, *>) {
            if (notification is CollaborationNotification<*, *>) {
                // The cast relies on this listener being registered only for
                // DidReceiveHostPermissionRequest, which makes the narrowed subtype match.
                callback(notification as DidReceiveHostPermissionRequestNotification)
            }
        }
    }
}
