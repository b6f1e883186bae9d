/*
 * Holds one RowScope composable lambda that draws the fixed label "GC" and runs no garbage
 * collection itself.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object MemoryTabSingletons {
    val gcLambda: @Composable RowScope.() -> Unit = { renderGc() }

    @Composable
    private fun RowScope.renderGc() { Text("GC") }
}
