/*
 * Holds a LinearLayout as this binding's root; getRoot returns the public field, null until
 * something sets it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ColorPickerMainPageBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
