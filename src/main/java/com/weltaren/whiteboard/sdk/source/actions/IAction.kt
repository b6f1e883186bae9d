package com.weltaren.whiteboard.sdk.source.actions

/**
 * Actions with no value use Unit as their value type.
 */
internal sealed interface IAction<TValueType> : IActionSWIGWrapper {
    val value: TValueType

    /**
     * Verifies that action can be performed
     * @param value: new value, or Unit if no value is required
     */
    fun canPerform(value: TValueType): Boolean

    /**
     * Perform the action with the given value
     * @param value: new value, or Unit if no value is required
     */
    suspend fun perform(value: TValueType): Boolean
}
