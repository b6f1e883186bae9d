/*
 * Pairs an action's id with its name, with no record of keyboard origin.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class ActionValue(
    val id: String,
    val name: String
)
