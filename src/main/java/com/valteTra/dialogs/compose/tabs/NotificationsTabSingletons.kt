/*
 * Exposes a single RowScope composable lambda, created once with the object, that draws the fixed
 * label "Set Default" and nothing else.
 */
package com.valteTra.dialogs.compose.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object NotificationsTabSingletons {
    val setDefaultLambda: @Composable RowScope.() -> Unit = { renderSetDefault() }

    @Composable
    private fun RowScope.renderSetDefault() { Text("Set Default") }
}
