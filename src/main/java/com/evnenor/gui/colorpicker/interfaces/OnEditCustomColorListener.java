/*
 * Callback that asks to edit the custom color stored at a position.
 */
package com.evnenor.gui.colorpicker.interfaces;

public interface OnEditCustomColorListener
{
    void onEditCustomColor(int position, int color);
}
