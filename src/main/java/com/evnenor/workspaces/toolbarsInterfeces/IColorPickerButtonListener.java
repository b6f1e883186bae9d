package com.evnenor.workspaces.toolbarsInterfeces;

import com.weltaren.animationscreen.tools.EditorToolType;

/**
 * One call for each colour pick, carrying the colour, its palette cell and the tool button it
 * applies to.
 */
public interface IColorPickerButtonListener
{
    /**
     *
     * @param newColor  New color used by tool.
     * @param fromHex   Indicates if used colour came directly from input of predefined palette.
     * @param line      Which line in colour palette was used.
     * @param col       Which col in colour palette was used.
     * @param button    Button (tool type) that user has clicked.
     */
    void onColorChanged(int newColor, boolean fromHex, int line, int col, EditorToolType button);
}
