/*
 * Holds five composable label lambdas, each with a RowScope receiver, stored as vals so that one
 * instance per label is made when the object first loads and the same one is returned on every
 * read.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DevToolsTabSingletons {
    /**
     * Each lambda only forwards to a private renderer that draws a fixed Text, with no click
     * handling or state kept here.
     */
    val logcatOverlayLambda: @Composable RowScope.() -> Unit = { renderLogcatOverlay() }
    val fileBrowserLambda: @Composable RowScope.() -> Unit = { renderFileBrowser() }
    val crashAppLambda: @Composable RowScope.() -> Unit = { renderCrashApp() }
    val sdkExceptionLambda: @Composable RowScope.() -> Unit = { renderSdkException() }
    val sdkAbortLambda: @Composable RowScope.() -> Unit = { renderSdkAbort() }

    @Composable
    private fun RowScope.renderLogcatOverlay() { Text("Logcat Overlay") }
    @Composable
    private fun RowScope.renderFileBrowser() { Text("File Browser") }
    @Composable
    private fun RowScope.renderCrashApp() { Text("Crash App") }
    @Composable
    private fun RowScope.renderSdkException() { Text("SDK Exception") }
    @Composable
    private fun RowScope.renderSdkAbort() { Text("SDK Abort") }
}
