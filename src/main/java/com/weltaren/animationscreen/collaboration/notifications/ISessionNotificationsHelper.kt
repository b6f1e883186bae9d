/*
 * Contract for starting collaboration notification delivery: the work runs inside the caller's
 * scope, and each received notification goes to the callback.
 */
package com.weltaren.animationscreen.collaboration.notifications

import com.weltaren.whiteboard.sdk.api.notifications.CollaborationNotification
import kotlinx.coroutines.CoroutineScope

interface ISessionNotificationsHelper {
    fun startNotifications(scope: CoroutineScope, notificationReceived: (CollaborationNotification<*, *>) -> Unit)
}
