package com.weltaren.whiteboard.sdk.api.common

/**
 * The result of an engine call: either a value (ExpectedSuccess) or an error (ExpectedError).
 */
sealed interface IExpected<out T, out E> {

    /** The value, or null when this is an error. */
    fun valueOrNull(): T?

    /** The error, or null when this is a value. */
    fun errorInternal(): E?

    data class ExpectedSuccess<out T>(val value: T) : IExpected<T, Nothing> {
        override fun valueOrNull(): T = value

        override fun errorInternal(): Nothing? = null
    }

    data class ExpectedError<out E>(val error: E) : IExpected<Nothing, E> {
        override fun valueOrNull(): Nothing? = null

        override fun errorInternal(): E = error
    }
}
