package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Has no bind or inflate; rootFrame is a non-final field, so getRoot returns null until someone
 * assigns it.
 */
public final class UpdateThumbnailsDialogBoxLayoutBinding implements ViewBinding {

    public FrameLayout rootFrame;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
