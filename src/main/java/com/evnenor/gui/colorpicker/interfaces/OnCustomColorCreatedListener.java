/*
 * Single callback that receives a newly created custom color value.
 */
package com.evnenor.gui.colorpicker.interfaces;

public interface OnCustomColorCreatedListener
{
    void onCustomColorCreated(Integer color);
}
