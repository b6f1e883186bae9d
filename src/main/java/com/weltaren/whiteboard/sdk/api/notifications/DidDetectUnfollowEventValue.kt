/*
 * Holds a client id and a timeout in seconds; neither value is validated.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class DidDetectUnfollowEventValue(
    val clientId: String,
    val timeoutInSeconds: Int
)
