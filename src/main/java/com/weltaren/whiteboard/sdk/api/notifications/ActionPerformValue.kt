/*
 * Carries an action's id and name, plus whether a keyboard press triggered it.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ActionPerformValue(
    val id: String,
    val name: String,
    val isFromKeyboard: Boolean
)
