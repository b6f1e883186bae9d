/*
 * Tools notification that carries a UniqueIdValue under the fixed ShouldCancelDrawingRecognition
 * type; the payload is the only field that varies between instances.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class ShouldCancelDrawingRecognitionNotification(override val value: UniqueIdValue) :
    ToolsNotification<Notifications.ToolsNotificationType, UniqueIdValue>() {
    override val type: Notifications.ToolsNotificationType =
        Notifications.ToolsNotificationType.ShouldCancelDrawingRecognition
}
