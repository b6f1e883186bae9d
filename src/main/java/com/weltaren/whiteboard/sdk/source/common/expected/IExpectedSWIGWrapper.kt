package com.weltaren.whiteboard.sdk.source.common.expected

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable

/**
 * The SWIG side of an expected result (ExpectedString, ExpectedMonostate...): it holds either a
 * value or an error code, and owns native memory.
 */
interface IExpectedSWIGWrapper<T, E> : IDeletable {
    fun isSuccess(): Boolean

    fun value(): T

    fun error(): E
}
