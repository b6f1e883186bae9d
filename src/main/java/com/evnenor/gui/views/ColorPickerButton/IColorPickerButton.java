/*
 * Lets callers read a color button's mode and read or set its fill and stroke colors.
 */
package com.evnenor.gui.views.ColorPickerButton;

public interface IColorPickerButton {
    ColorButtonMode getMode();

    void setColorFill(int fillColor);
    void setColorStroke(int strokeColor);

    int getColorFill();
    int getColorStroke();
}
