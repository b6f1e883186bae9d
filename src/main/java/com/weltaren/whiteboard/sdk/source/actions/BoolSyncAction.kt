/*
 * Adapts the binding's Boolean action to IAction<Boolean> and forwards the value to canPerform and
 * perform. value reads the wrapper's current value and falls back to defaultValue when it is null.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.source.wrappers.BoolSyncAction as WrapperBoolSyncAction

internal class BoolSyncAction(
    private val action: WrapperBoolSyncAction,
    private val defaultValue: Boolean,
) : IAction<Boolean>, IActionSWIGWrapper by action {
    override val value: Boolean
        get() = action.value() ?: defaultValue

    val id: String
        get() = action.id

    override fun canPerform(value: Boolean): Boolean =
        action.canPerform(value)

    override suspend fun perform(value: Boolean): Boolean =
        action.perform(value)
}
