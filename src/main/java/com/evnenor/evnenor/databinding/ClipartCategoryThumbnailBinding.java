/*
 * Wraps a LinearLayout as a view binding root; getRoot returns the public field, null until
 * assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ClipartCategoryThumbnailBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
