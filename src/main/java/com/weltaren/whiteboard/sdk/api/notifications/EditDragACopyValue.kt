/*
 * Payload of EditDragACopyLinkNotification, holding a single uniqueId string.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class EditDragACopyValue(val uniqueId: String)
