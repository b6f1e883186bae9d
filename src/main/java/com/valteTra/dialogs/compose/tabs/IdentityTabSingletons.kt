/*
 * Keeps five composable label lambdas as single instances; four carry a RowScope receiver, while
 * the hardware ID one takes no receiver and so cannot be passed where RowScope content is
 * required.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object IdentityTabSingletons {
    val hardwareIdLambda: @Composable () -> Unit = { renderHardwareId() }
    val setLambda: @Composable RowScope.() -> Unit = { renderSetButton() }
    val resetLambda: @Composable RowScope.() -> Unit = { renderReset() }
    val fetchIdentityPrefsLambda: @Composable RowScope.() -> Unit = { renderGetIdentityPreferences() }
    val cleanIdentityPrefsLambda: @Composable RowScope.() -> Unit = { renderCleanIdentityPreferences() }

    /**
     * Unlike the other renderers here, this one is not a RowScope extension, which matches the
     * receiverless type of hardwareIdLambda.
     */
    @Composable
    private fun renderHardwareId() { Text("Hardware ID") }

    @Composable
    private fun RowScope.renderSetButton() { Text("Set") }

    @Composable
    private fun RowScope.renderReset() { Text("Reset") }

    @Composable
    private fun RowScope.renderGetIdentityPreferences() { Text("Get Identity Preferences") }

    @Composable
    private fun RowScope.renderCleanIdentityPreferences() { Text("Clean Identity Preferences") }
}
