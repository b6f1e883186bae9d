/*
 * Adapts the binding's float action to IAction<Double> and passes values through to canPerform and
 * perform. value is the wrapper's current value, or defaultValue when the wrapper returns null.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.source.wrappers.FloatSyncAction as WrapperFloatSyncAction

internal class FloatSyncAction(
    private val action: WrapperFloatSyncAction,
    private val defaultValue: Double,
) : IAction<Double>, IActionSWIGWrapper by action {
    override val value: Double
        get() = action.value() ?: defaultValue

    val id: String
        get() = action.id

    override fun canPerform(value: Double): Boolean =
        action.canPerform(value)

    override suspend fun perform(value: Double): Boolean =
        action.perform(value)
}
