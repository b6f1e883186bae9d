package com.weltaren.whiteboard.sdk.api.common

/**
 * An error of the engine API, told by its message.
 */
data class ErrorMessage(val message: String)
