/*
 * Start failure record: code, message, extras map empty by default.
 */
package com.weltaren.whiteboard.sdk.api.sdk

data class StartError(
    val code: StartErrorCode,
    val message: String,
    val extras: Map<String, String> = emptyMap()
)
