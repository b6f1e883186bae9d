/*
 * Holds two receiverless composable lambdas that draw the fixed labels "Platform" and "Plan";
 * without a RowScope receiver they can be invoked from any composable context.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object PlatformTabSingletons {
    val platformLambda: @Composable () -> Unit = { renderPlatform() }
    val planLambda: @Composable () -> Unit = { renderPlan() }

    @Composable
    private fun renderPlatform() { Text("Platform") }

    @Composable
    private fun renderPlan() { Text("Plan") }
}
