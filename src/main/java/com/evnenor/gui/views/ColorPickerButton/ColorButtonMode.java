/*
 * Names the modes a ColorPickerButton can be put in; its setMode picks the layered icon for each
 * mode and its updateDescription picks the spoken text.
 */
package com.evnenor.gui.views.ColorPickerButton;

public enum ColorButtonMode {
    DRAWING_PEN,
    DRAWING_PENCIL,
    HIGHLIGHTER,
    OBJECT_CONTEXT_MENU_FILL,
    OBJECT_CONTEXT_MENU_TEXT_STROKE,
    SHAPE,
    SHAPE_BORDER,
    SHAPE_FILL,
    TEXT,
    FLOODFILL,
    SIMPLE,
    SPLIT_DRAWING_PEN;

    /**
     * Returns a new array on each call, holding every constant in declaration order.
     */
    public static ColorButtonMode[] allModes() {
        ColorButtonMode[] allModes = {
                DRAWING_PEN,
                DRAWING_PENCIL,
                HIGHLIGHTER,
                OBJECT_CONTEXT_MENU_FILL,
                OBJECT_CONTEXT_MENU_TEXT_STROKE,
                SHAPE,
                SHAPE_BORDER,
                SHAPE_FILL,
                TEXT,
                FLOODFILL,
                SIMPLE,
                SPLIT_DRAWING_PEN
        };
        return allModes;
    }
}
