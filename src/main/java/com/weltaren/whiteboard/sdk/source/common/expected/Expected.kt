package com.weltaren.whiteboard.sdk.source.common.expected

import com.weltaren.whiteboard.sdk.api.common.IExpected

/**
 * Builds API results on the SDK side.
 */
internal object Expected {
    fun <E> failure(error: E): IExpected<Nothing, E> = IExpected.ExpectedError(error)
}
