/*
 * Wraps a plain View as a binding root; getRoot returns the public field, null until assigned.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ColorPaleteItemBinding implements ViewBinding {
    public View rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
