/*
 * Adapts a native point action to IAction<Point> by converting between API and wrapper points on
 * each call. Reads fall back to defaultValue when the native value is null. perform awaits the
 * native async call and reduces its outcome to a Boolean.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toAPI
import com.weltaren.whiteboard.sdk.source.common.expected.toExpected
import com.weltaren.whiteboard.sdk.source.wrappers.ErrorCode
import com.weltaren.whiteboard.sdk.source.wrappers.Monostate
import com.weltaren.whiteboard.sdk.source.common.toApiPoint as toApi
import com.weltaren.whiteboard.sdk.source.common.toWrapperPoint as toWrapper

internal class PointAsyncAction(
    private val nativeAction: com.weltaren.whiteboard.sdk.source.wrappers.PointAsyncAction,
    private val defaultValue: Point
) : IAction<Point>,
    IActionSWIGWrapper {

    override fun canPerform(value: Point): Boolean {
        return nativeAction.canPerform(value.toWrapper())
    }

    override val isEnabled: Boolean
        get() {
            return nativeAction.isEnabled
        }

    override fun delete() {
        nativeAction.delete()
    }

    override val value: Point get() {
        // A null native value yields defaultValue, so callers always get a Point.
        return nativeAction.value()?.toApi() ?: defaultValue
    }

    override suspend fun perform(value: Point): Boolean {
        val result = nativeAction.performAsync(value.toWrapper()).await()
        // discardResult turns a successful Monostate into Unit, so a null valueOrNull can only
        // mean an error; that case calls errorInternal and returns false, and any success returns
        // true.
        return result.toExpected(::discardResult, ErrorCode::toAPI).run {
            when (valueOrNull()) {
                null -> {
                    errorInternal()
                    false
                }
                else -> true
            }
        }
    }

    private companion object {
        /**
         * Maps the success payload to Unit, because only the fact of success matters to perform.
         */
        private fun discardResult(monostate: Monostate) {

        }
    }
}
