/*
 * Provides two RowScope composable lambdas that render fixed labels only; no token is copied and
 * no cache is deleted here, and each lambda is built once with the object.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object NetworkTabSingletons {
    val copyNapiTokenLambda: @Composable RowScope.() -> Unit = { renderCopyNapiToken() }
    val deleteRemoteConfigCacheLambda: @Composable RowScope.() -> Unit = { renderDeleteRemoteConfigCache() }

    @Composable
    private fun RowScope.renderCopyNapiToken() { Text("Copy NAPI Access Token") }

    @Composable
    private fun RowScope.renderDeleteRemoteConfigCache() { Text("Delete Remote Config Cache") }
}
