/*
 * Wraps a FrameLayout as a view binding root; getRoot returns the public field, which stays null
 * until assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ClipartsSinglePageFragmentBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
