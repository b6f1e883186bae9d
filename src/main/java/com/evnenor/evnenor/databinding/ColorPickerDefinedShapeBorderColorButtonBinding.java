/*
 * Wraps a ColorPickerDefinedColorButton as a binding root, as the defined color button binding
 * does; getRoot returns the public field, which is null until set.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.ColorPickerDefinedColorButton;

public final class ColorPickerDefinedShapeBorderColorButtonBinding implements ViewBinding {
    public ColorPickerDefinedColorButton rootView;

    @Override
    public ColorPickerDefinedColorButton getRoot() {
        return this.rootView;
    }
}
