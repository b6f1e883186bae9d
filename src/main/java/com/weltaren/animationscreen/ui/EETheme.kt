/*
 * Wraps Compose content in a MaterialTheme whose scheme starts from the current one and replaces
 * six roles with colours read from the Android theme of the current context, so Compose screens
 * follow the XML theme. resolveThemeColor reads one theme attribute and falls back to 0, which is
 * fully transparent, when the attribute cannot be resolved.
 */
package com.weltaren.animationscreen.ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.color.MaterialColors

@Composable
fun EETheme(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    val colorsFromResources: ColorScheme = MaterialTheme.colorScheme.copy(
        primary = context.resolveThemeColor(android.R.attr.colorPrimary),
        onPrimary = context.resolveThemeColor(com.google.android.material.R.attr.j),
        surface = context.resolveThemeColor(com.google.android.material.R.attr.o),
        onSurface = context.resolveThemeColor(com.google.android.material.R.attr.k),
        onSurfaceVariant = context.resolveThemeColor(com.google.android.material.R.attr.l),
        surfaceContainerHighest = context.resolveThemeColor(com.google.android.material.R.attr.q),
    )

    MaterialTheme(
        colorScheme = colorsFromResources,
        content = content,
    )
}

fun Context.resolveThemeColor(@AttrRes resId: Int): Color{
    val color = MaterialColors.getColor(this, resId, 0)
    return Color(color)
}
