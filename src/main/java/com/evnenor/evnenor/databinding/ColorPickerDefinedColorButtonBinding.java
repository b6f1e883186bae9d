/*
 * Wraps a ColorPickerDefinedColorButton as the root view of a binding; getRoot returns the public
 * field, which is null until it is set.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.ColorPickerDefinedColorButton;

public final class ColorPickerDefinedColorButtonBinding implements ViewBinding {
    public ColorPickerDefinedColorButton rootView;

    @Override
    public ColorPickerDefinedColorButton getRoot() {
        return this.rootView;
    }
}
