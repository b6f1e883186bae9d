/*
 * Exposes a native string action as IAction<String> and passes strings through unchanged. value
 * falls back to defaultValue when the native value is null. perform is declared suspend for the
 * interface but calls the native perform directly.
 */
package com.weltaren.whiteboard.sdk.source.actions

internal class StringSyncAction(
    private val nativeAction: com.weltaren.whiteboard.sdk.source.wrappers.StringSyncAction,
    private val defaultValue: String
) : IAction<String>,
    IActionSWIGWrapper {

    /**
     * Reads the native id on each access and does not cache it.
     */
    val id: String get() {
        return nativeAction.id
    }

    override fun canPerform(value: String): Boolean {
        return nativeAction.canPerform(value)
    }

    override val isEnabled: Boolean
        get() {
            return nativeAction.isEnabled
        }

    override fun delete() {
        nativeAction.delete()
    }

    override val value: String get() {
        return nativeAction.value() ?: defaultValue
    }

    override suspend fun perform(value: String): Boolean {
        return nativeAction.perform(value)
    }
}
