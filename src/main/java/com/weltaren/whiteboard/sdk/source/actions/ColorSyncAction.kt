/*
 * Adapts the binding's color action to an IAction of the API Color. Values are converted with
 * toWrapperColor before canPerform and perform. value converts the wrapper's color with
 * toApiColor, and a null from the wrapper yields defaultValue instead.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.api.common.Color as ApiColor
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.wrappers.ColorSyncAction as WrapperColorSyncAction

internal class ColorSyncAction(
    private val action: WrapperColorSyncAction,
    private val defaultValue: ApiColor,
) : IAction<ApiColor>, IActionSWIGWrapper by action {
    override val value: ApiColor
        get() = action.value()?.toApiColor() ?: defaultValue

    val id: String
        get() = action.id

    override fun canPerform(value: ApiColor): Boolean =
        action.canPerform(value.toWrapperColor())

    override suspend fun perform(value: ApiColor): Boolean =
        action.perform(value.toWrapperColor())
}
