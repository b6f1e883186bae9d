/*
 * Lists the fill and stroke color modes; getAllModes returns a new array holding all five
 * constants.
 */
package com.evnenor.gui.colorpicker.model;

public enum ToolColorMode
{
    FILL,
    FILL_ONLY,
    STROKE,
    STROKE_ONLY, // With opacity
    STROKE_ONLY_NO_OPACITY;

    public static ToolColorMode[] getAllModes()
    {
        return new ToolColorMode[] {FILL, FILL_ONLY, STROKE, STROKE_ONLY, STROKE_ONLY_NO_OPACITY};
    }
}
