/*
 * Phase of a color change; Single marks a one-off pick rather than a drag.
 */
package com.evnenor.gui.ColorPicker

enum class SliderAction {
    Start,
    Stop,
    Continue,
    Single
}
