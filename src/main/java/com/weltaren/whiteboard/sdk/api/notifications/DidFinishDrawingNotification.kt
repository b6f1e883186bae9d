/*
 * Carries a UniqueIdValue as a tools notification whose type is fixed to DidFinishDrawing;
 * equality and copies compare only the value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidFinishDrawingNotification(
    override val value: UniqueIdValue
) : ToolsNotification<Notifications.ToolsNotificationType, UniqueIdValue>() {
    override val type: Notifications.ToolsNotificationType = Notifications.ToolsNotificationType.DidFinishDrawing
}
