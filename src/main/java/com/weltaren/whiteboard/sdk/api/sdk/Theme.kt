package com.weltaren.whiteboard.sdk.api.sdk

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Size

/**
 * # The Whiteboard Theme
 * Theme configuration for the Whiteboard UI.
 *
 * All properties are nullable and default to `null`.
 *
 * @property selectionEnabledColor Color of the selection for enabled selection state.
 * @property selectionDisabledColor Color of selection for disabled selection state.
 * @property resizeHandleStrokeColor Stroke color for resize handles.
 * @property resizeHandleFillColor Fill color for resize handles.
 * @property snapGuideColor Color for snap guide lines.
 * @property buttonBackgroundColor Background color for buttons.
 * @property buttonForegroundColor Foreground color for buttons.
 * @property placeholderBackgroundColor Background color for placeholder.
 * @property placeholderBorderColor Border color for placeholder.
 * @property placeholderTextColor Text color for placeholder.
 * @property placeholderFontFamily Font family for placeholder text.
 * @property placeholderFontSize Font size for placeholder text.
 * @property minimapShadowEnabled Flag to enable/disable shadow for minimap border.
 * @property minimapCornerRadius The corner radius of the minimap.
 * @property minimapViewPadding The padding of the retracted minimap.
 * @property minimapMaxSize The maximum size of the minimap.
 * @property minimapOutlineColor Outline color for minimap.
 * @property minimapOutlineWidth Outline width for minimap.
 */
data class Theme(
    val selectionEnabledColor: Color? = null,
    val selectionDisabledColor: Color? = null,
    val resizeHandleStrokeColor: Color? = null,
    val resizeHandleFillColor: Color? = null,
    val snapGuideColor: Color? = null,

    val buttonBackgroundColor: Color? = null,
    val buttonForegroundColor: Color? = null,

    val placeholderBackgroundColor: Color? = null,
    val placeholderBorderColor: Color? = null,
    val placeholderTextColor: Color? = null,
    val placeholderFontFamily: String? = null,
    val placeholderFontSize: Int? = null,

    val minimapShadowEnabled: Boolean? = null,
    val minimapCornerRadius: Double? = null,
    val minimapViewPadding: Double? = null,
    val minimapMaxSize: Size? = null,
    val minimapOutlineColor: Color? = null,
    val minimapOutlineWidth: Double? = null,
)
