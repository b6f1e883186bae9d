/*
 * Forwards video-conversion import notifications from the SDK to a caller-supplied callback, but
 * only once a project is loaded. The init method launches a coroutine in the given scope that
 * watches the SDK store's project-loaded flag. Each time that flag turns true, it registers three
 * Import-domain subscriptions, for the start, the progress and the end of video conversion.
 */
package com.weltaren.animationscreen.insertobjects.notifications

import com.weltaren.whiteboard.sdk.api.notifications.DidChangeConvertingVideoProgressNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidEndConvertingVideoNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.ImportNotification
import com.weltaren.whiteboard.sdk.api.notifications.WillStartConvertingVideoNotification
import com.weltaren.whiteboard.sdk.api.notifications.subscribe
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ImportNotificationsHelper(
    private val sdk: IWhiteboardSdk,
    private val notifications: INotifications,
) : IImportNotificationsHelper {

    override fun init(
        scope: CoroutineScope,
        notificationReceived: ((ImportNotification<*, *>) -> Unit),
    ) {
        // The collector runs until the supplied scope is cancelled, so the scope's lifetime bounds
        // how long project-load changes are watched.
        scope.launch {
            // distinctUntilChanged drops repeated store emissions with the same flag value. For
            // example, false, true, true gives one subscription pass, while false, true, false,
            // true gives two.
            sdk.store
                .map { it.projectLoaded }
                .distinctUntilChanged()
                .collect { projectLoaded ->

                    if (projectLoaded) {
                        // Each handler casts the untyped notification to the class matching its
                        // type and hands it to the shared callback.
                        notifications.subscribeUnsafe(
                            Notifications.NotificationDomain.Import,
                            Notifications.ImportNotificationType.WillStartConvertingVideo.swigValue(),
                        ) { notification ->
                            notificationReceived(notification as WillStartConvertingVideoNotification)
                        }

                        // Progress updates reach the same callback as start and end, so the
                        // receiver must tell the classes apart by type.
                        notifications.subscribeUnsafe(
                            Notifications.NotificationDomain.Import,
                            Notifications.ImportNotificationType.DidChangeConvertingVideoProgress.swigValue(),
                        ) { notification ->
                            notificationReceived(notification as DidChangeConvertingVideoProgressNotification)
                        }

                        // The end notification is the last of the three registrations made on each
                        // pass.
                        notifications.subscribeUnsafe(
                            Notifications.NotificationDomain.Import,
                            Notifications.ImportNotificationType.DidEndConvertingVideo.swigValue(),
                        ) { notification ->
                            notificationReceived(notification as DidEndConvertingVideoNotification)
                        }
                    }
                }
        }
    }
}
