/*
 * Analytics keys naming where a color change was picked from.
 */
package com.evnenor.analytics

enum class AnalyticsColorChangeType(val key: String) {
    PredefinedToolbar("PredefinedToolbar"),
    CustomColorSelection("CustomColorSelection"),
    PredefinedMenu("PredefinedMenu")
}
