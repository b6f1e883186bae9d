/*
 * Wraps a UniqueIdValue as the Tools notification whose type is always DidAddTextObject, so
 * callers supply only the value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Applicable Value for [Notifications.ToolsNotificationType.DidAddTextObject]
 * @property value [UniqueIdValue]
 */
data class DidAddTextObjectNotification(
    override val value: UniqueIdValue
) :
    ToolsNotification<Notifications.ToolsNotificationType, UniqueIdValue>() {
    /**
     * Declared outside the constructor, so the generated equals, hashCode and copy consider only
     * value.
     */
    override val type: Notifications.ToolsNotificationType =
        Notifications.ToolsNotificationType.DidAddTextObject
}
