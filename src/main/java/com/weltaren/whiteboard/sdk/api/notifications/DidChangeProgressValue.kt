/*
 * Holds a single progress reading as a Double, with no range enforced.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class DidChangeProgressValue(
    val progress: Double
)
