/*
 * Lists the one-shot effects a debug dialog can ask for, from snackbars and info screens to
 * restarts, forced crashes and dismissal. Because the interface is sealed, a `when` over these
 * cases can be checked as exhaustive.
 */
package com.valteTra.dialogs.compose

sealed interface DebugSideEffect {
    data class ShowSnackbar(val message: String) : DebugSideEffect
    data object DeleteRemoteConfig : DebugSideEffect
    /**
     * The cancel callback does nothing by default. Since lambdas compare by reference, two
     * instances with equal messages are still unequal when given different callbacks.
     */
    data class RestartRequired(
        val message: String,
        val onCancel: () -> Unit = { /* Default empty implementation */ },
    ) : DebugSideEffect

    data class LeakCanaryChanged(val enabled: Boolean) : DebugSideEffect
    data object ShowLogcatOverlay : DebugSideEffect
    data object ShowDeviceInfo : DebugSideEffect
    data object ShowScreenInfo : DebugSideEffect
    data object ShowBuildInfo : DebugSideEffect
    data object ShowFileBrowser : DebugSideEffect
    data object GetIdentityPreferences : DebugSideEffect
    data object CleanIdentityPreferences : DebugSideEffect
    data object ThrowSdkException : DebugSideEffect
    data object ThrowSdkAbort : DebugSideEffect
    data object CrashApplication : DebugSideEffect
    data object DismissDialog : DebugSideEffect
}
