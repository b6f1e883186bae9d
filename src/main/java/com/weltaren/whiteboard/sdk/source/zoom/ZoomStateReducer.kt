/*
 * Keeps a zoom StateFlow in step with a ZoomManager through three zoom notifications, one for each
 * state field. Each handler rereads only its own field from the manager and replaces the state
 * with a copy, so the other fields stay as they were.
 */
package com.weltaren.whiteboard.sdk.source.zoom

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.ZoomNotification
import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.ZoomManager
import kotlinx.coroutines.flow.MutableStateFlow

internal class ZoomStateReducer(
    private val store: MutableStateFlow<IZoom.State>,
    private val zoom: ZoomManager
) {
    /**
     * Each call registers three more subscriptions, and the results of subscribeUnsafe are not
     * kept.
     */
    fun subscribeAll(notifications: INotifications) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Zoom,
            Notifications.ZoomNotificationType.DidChangeIsZooming.swigValue()
        ) {
            // A payload that is not a ZoomNotification is ignored, and the new value comes from
            // the manager rather than from the notification.
            if (it is ZoomNotification<*, *>) {
                // This reads and then writes store.value, so a state of (false, 1.0, 2.0) becomes
                // (true, 1.0, 2.0) once isZooming turns true.
                store.value = store.value.copy(
                    isZooming = zoom.isZooming
                )
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Zoom,
            Notifications.ZoomNotificationType.DidChangeInterfaceZoom.swigValue()
        ) {
            if (it is ZoomNotification<*, *>) {
                store.value = store.value.copy(
                    interfaceZoom = zoom.interfaceZoom
                )
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Zoom,
            Notifications.ZoomNotificationType.DidChangeInterfaceDrawingThickness.swigValue()
        ) {
            if (it is ZoomNotification<*, *>) {
                store.value = store.value.copy(
                    interfaceDrawingThickness = zoom.interfaceDrawingThickness
                )
            }
        }
    }
}
