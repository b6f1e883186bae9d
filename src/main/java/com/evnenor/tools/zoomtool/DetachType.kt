/*
 * Detach options, each paired with a screen fraction of 0.75 or 1.
 */
package com.evnenor.tools.zoomtool

enum class DetachType(val partOfScreen: Float) {
    Default(0.75f),
    FullScreen(1f),
}
