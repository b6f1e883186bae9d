/*
 * Callback that receives a clicked defined-color button together with its color value.
 */
package com.evnenor.gui.colorpicker.interfaces;

import com.evnenor.gui.views.ColorPickerDefinedColorButton;

public interface OnDefinedColorClickListener
{
    void onDefinedColorClick(ColorPickerDefinedColorButton colorButton, int color);
}
