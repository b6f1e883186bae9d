/*
 * Tools notification that carries a ShouldRecognizeDrawingValue under the fixed
 * ShouldRecognizeDrawing type; as a data class, two instances are equal when their payloads are
 * equal.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class ShouldRecognizeDrawingNotification(override val value: ShouldRecognizeDrawingValue) :
    ToolsNotification<Notifications.ToolsNotificationType, ShouldRecognizeDrawingValue>() {
    override val type: Notifications.ToolsNotificationType =
        Notifications.ToolsNotificationType.ShouldRecognizeDrawing
}
