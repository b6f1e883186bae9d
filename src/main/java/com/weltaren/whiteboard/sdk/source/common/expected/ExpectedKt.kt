package com.weltaren.whiteboard.sdk.source.common.expected

import android.util.Log
import com.weltaren.whiteboard.sdk.api.common.IExpected

/**
 * Turns a SWIG expected result into an API result: the value through onSuccess, the error through
 * onError. The native result is freed afterwards.
 */
internal fun <T, E, R, F> IExpectedSWIGWrapper<T, E>.toExpected(
    onSuccess: (T) -> R,
    onError: (E) -> F
): IExpected<R, F> {
    try {
        return if (isSuccess()) {
            IExpected.ExpectedSuccess(onSuccess(value()))
        } else {
            IExpected.ExpectedError(onError(error()))
        }
    } finally {
        delete()
    }
}

/**
 * The same conversion as toExpected, for results whose value is passed on as it is or mapped.
 */
internal fun <T, E, R, F> IExpectedSWIGWrapper<T, E>.mapExpected(
    onSuccess: (T) -> R,
    onError: (E) -> F
): IExpected<R, F> = toExpected(onSuccess, onError)

/**
 * Consumes a result nobody waits for: the value goes to onSuccess; an error is mapped with onError
 * and logged.
 */
internal fun <T, E, F> IExpectedSWIGWrapper<T, E>.handleExpected(
    onSuccess: (T) -> Unit,
    onError: (E) -> F
) {
    when (val result = toExpected(onSuccess, onError)) {
        is IExpected.ExpectedSuccess -> Unit
        is IExpected.ExpectedError -> Log.e("Expected", "Engine call failed: ${result.error}")
    }
}
