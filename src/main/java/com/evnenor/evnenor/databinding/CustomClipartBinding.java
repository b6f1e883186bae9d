package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding over a FrameLayout root.
 */
public final class CustomClipartBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
