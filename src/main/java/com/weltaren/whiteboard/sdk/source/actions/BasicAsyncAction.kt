/*
 * Wraps the binding's async no-value action as IAction<Unit>. canPerform asks the wrapper
 * directly, while perform starts performAsync, suspends until the job completes, and turns the
 * outcome into an IExpected. isEnabled and the IDeletable members come from the wrapper through
 * delegation.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toAPI
import com.weltaren.whiteboard.sdk.source.common.expected.toExpected
import com.weltaren.whiteboard.sdk.source.wrappers.ErrorCode
import com.weltaren.whiteboard.sdk.source.wrappers.Monostate
import com.weltaren.whiteboard.sdk.source.wrappers.BasicAsyncAction as WrapperBasicAsyncAction

internal class BasicAsyncAction(
    private val action: WrapperBasicAsyncAction,
) : IAction<Unit>, IActionSWIGWrapper by action {
    override val value: Unit = Unit

    val id: String
        get() = action.id

    override fun canPerform(value: Unit): Boolean =
        action.canPerform()

    override suspend fun perform(value: Unit): Boolean {
        val job = action.performAsync()
        val result: IExpected<Unit, ErrorMessage> =
            job.await().toExpected(
                ::fromMonostate,
                ErrorCode::toAPI
            )

        // fromMonostate maps success to Unit, which is non-null, so hasValue is true exactly on
        // success; on an error, errorInternal is called on the result and false is returned.
        val hasValue = result.valueOrNull() != null

        if (!hasValue) {
            result.errorInternal()
            return false
        }

        return true
    }

    companion object {
        private fun fromMonostate(@Suppress("UNUSED_PARAMETER") monostate: Monostate) = Unit
    }
}
