/*
 * Keeps a renderer state flow current by subscribing to two renderer notification types and, on
 * each one, re-reading a single field from the wrapper.
 */
package com.weltaren.whiteboard.sdk.source.renderer

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.RendererNotification
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRenderer as WProjectRenderer

import kotlinx.coroutines.flow.MutableStateFlow

class ProjectRendererStateReducer(
    private val store: MutableStateFlow<IProjectRenderer.State>,
    private val renderer: WProjectRenderer
) {
    /**
     * Each handler ignores notifications that are not RendererNotification and takes the new value
     * from the wrapper, not from the payload. copy keeps the other field's current value, so the
     * two handlers update their fields independently.
     */
    fun bindNotifications(notifications: INotifications) {
        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Renderer,
            type = Notifications.RendererNotificationType.DidChangeProcessingReason.swigValue()
        ) {
            if (it is RendererNotification<*, *>) {
                store.value = store.value.copy(
                    processingReason = renderer.processingReason()
                )
            }
        }
        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Renderer,
            type = Notifications.RendererNotificationType.DidChangeIsPreviewingBackground.swigValue()
        ) {
            if (it is RendererNotification<*, *>) {
                store.value = store.value.copy(
                    isPreviewingBackground = renderer.isPreviewingBackground()
                )
            }
        }
    }
}
