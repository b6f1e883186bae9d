/*
 * Callbacks that report a color while it changes and again when the change ends.
 */
package com.evnenor.gui.colorpicker.interfaces;

import com.evnenor.gui.ColorPicker.SliderAction;

public interface OnColorChangedListener
{
    void onColorChanged(int color, SliderAction sliderAction);
    void onColorChangeEnd(int color, SliderAction sliderAction);
}
