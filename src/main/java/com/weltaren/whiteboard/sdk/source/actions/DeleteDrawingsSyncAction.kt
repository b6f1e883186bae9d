/*
 * Adapts the binding's delete-drawings action to IAction<DeleteDrawingsActionScope> and passes the
 * caller's scope to canPerform and perform unchanged. value is fixed at
 * DeleteDrawingsActionScope.All and never reads the wrapper, so it does not reflect the last scope
 * used.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsActionScope
import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsSyncAction as WrapperDeleteDrawingsSyncAction

internal class DeleteDrawingsSyncAction(
    private val action: WrapperDeleteDrawingsSyncAction,
) : IAction<DeleteDrawingsActionScope>, IActionSWIGWrapper by action {
    override val value: DeleteDrawingsActionScope =
        DeleteDrawingsActionScope.All

    val id: String
        get() = action.id

    override fun canPerform(value: DeleteDrawingsActionScope): Boolean =
        action.canPerform(value)

    override suspend fun perform(value: DeleteDrawingsActionScope): Boolean =
        action.perform(value)
}
