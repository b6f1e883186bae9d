/*
 * Returns a FrameLayout root from getRoot, read from a public field that is null until assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PageProjectThumbnailLayoutBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
