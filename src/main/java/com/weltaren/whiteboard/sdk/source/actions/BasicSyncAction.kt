/*
 * Adapts the binding's synchronous no-value action to IAction<Unit>: the Unit argument is ignored,
 * canPerform and perform call the wrapper directly, and isEnabled is delegated to it.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.source.wrappers.BasicSyncAction as WrapperBasicSyncAction

internal class BasicSyncAction(
    private val action: WrapperBasicSyncAction,
) : IAction<Unit>, IActionSWIGWrapper by action {
    override val value: Unit = Unit

    val id: String
        get() = action.id

    override fun canPerform(value: Unit): Boolean =
        action.canPerform()

    override suspend fun perform(value: Unit): Boolean =
        action.perform()
}
