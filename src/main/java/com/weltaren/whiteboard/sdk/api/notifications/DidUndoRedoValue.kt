/*
 * Payload shared by DidUndoNotification and DidRedoNotification, holding a single name string.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class DidUndoRedoValue(val name: String)
