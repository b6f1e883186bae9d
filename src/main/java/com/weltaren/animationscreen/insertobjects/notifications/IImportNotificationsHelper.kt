package com.weltaren.animationscreen.insertobjects.notifications

import com.weltaren.whiteboard.sdk.api.notifications.ImportNotification
import kotlinx.coroutines.CoroutineScope

/**
 * Watches import notifications for the lifetime of the given scope and forwards each one to a
 * single callback.
 */
interface IImportNotificationsHelper {
    /**
     * Callback for when notification is observed
     *
     * @param scope Coroutine scope for job
     * @param notificationReceived callback is invoked when notification is received
     */
    fun init(
        scope: CoroutineScope,
        notificationReceived: ((ImportNotification<*, *>) -> Unit),
    )
}
