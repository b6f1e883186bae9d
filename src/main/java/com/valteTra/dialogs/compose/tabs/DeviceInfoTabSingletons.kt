/*
 * Supplies three RowScope composable lambdas whose only output is a fixed text label, and returns
 * the same instances on every read of the object's properties.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DeviceInfoTabSingletons {
    val buildInfoLambda: @Composable RowScope.() -> Unit = { renderShowBuildInfo() }
    val screenInfoLambda: @Composable RowScope.() -> Unit = { renderShowScreenInfo() }
    val deviceInfoLambda: @Composable RowScope.() -> Unit = { renderShowDeviceInfo() }

    /**
     * The RowScope receiver is unused in the body, but it lets the RowScope lambdas above call
     * these functions.
     */
    @Composable
    private fun RowScope.renderShowBuildInfo() { Text("Show Build Info") }
    @Composable
    private fun RowScope.renderShowScreenInfo() { Text("Show Screen Info") }
    @Composable
    private fun RowScope.renderShowDeviceInfo() { Text("Show Device Info") }
}
