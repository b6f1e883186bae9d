package com.weltaren.whiteboard.sdk.source.sdk

import com.weltaren.whiteboard.sdk.api.sdk.Theme as ApiTheme
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.wrappers.Theme

internal fun ApiTheme.toWrapperTheme(): Theme {
    // Starting from a new Theme means any API property left null falls back to the constructor's
    // value instead of being written as null.
    val theme = Theme()
    selectionEnabledColor?.let { theme.selectionEnabledColor = (it).toWrapperColor() }
    selectionDisabledColor?.let { theme.selectionDisabledColor = (it).toWrapperColor() }
    resizeHandleStrokeColor?.let { theme.resizeHandleStrokeColor = (it).toWrapperColor() }
    resizeHandleFillColor?.let { theme.resizeHandleFillColor = (it).toWrapperColor() }
    snapGuideColor?.let { theme.snapGuideColor = (it).toWrapperColor() }
    buttonBackgroundColor?.let { theme.buttonBackgroundColor = (it).toWrapperColor() }
    buttonForegroundColor?.let { theme.buttonForegroundColor = (it).toWrapperColor() }
    placeholderBackgroundColor?.let { theme.placeholderBackgroundColor = (it).toWrapperColor() }
    placeholderBorderColor?.let { theme.placeholderBorderColor = (it).toWrapperColor() }
    placeholderTextColor?.let { theme.placeholderTextColor = (it).toWrapperColor() }
    placeholderFontFamily?.let { theme.placeholderFontFamily = it }
    // If the API font size is fractional, toInt drops the fraction, so 12.7 becomes 12.
    placeholderFontSize?.let { theme.placeholderFontSize = it.toInt() }
    minimapShadowEnabled?.let { theme.minimapShadowEnabled = it }
    minimapCornerRadius?.let { theme.minimapCornerRadius = it.toDouble() }
    minimapViewPadding?.let { theme.minimapViewPadding = it.toDouble() }
    minimapMaxSize?.let { theme.minimapMaxSize = (it).toWrapperSize() }
    minimapOutlineColor?.let { theme.minimapOutlineColor = (it).toWrapperColor() }
    minimapOutlineWidth?.let { theme.minimapOutlineWidth = it.toDouble() }
    return theme
}
