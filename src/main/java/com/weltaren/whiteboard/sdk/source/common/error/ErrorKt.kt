package com.weltaren.whiteboard.sdk.source.common.error

import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import com.weltaren.whiteboard.sdk.api.sdk.StartErrorCode
import com.weltaren.whiteboard.sdk.source.wrappers.ErrorCode

/**
 * Native error codes as API errors. The native message is kept as it is.
 */
internal fun ErrorCode.toAPI(): ErrorMessage = ErrorMessage(message())

/**
 * A native error of starting a project; its code keeps the native value.
 */
internal fun toStartError(error: ErrorCode): StartError =
    StartError(StartErrorCode(error.code()), error.message())
