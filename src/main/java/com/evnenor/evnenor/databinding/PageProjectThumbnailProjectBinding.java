/*
 * Returns a ShapeableImageView as the binding's root; getRoot reads a public, non-final field that
 * starts out null.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class PageProjectThumbnailProjectBinding implements ViewBinding {
    public ShapeableImageView rootView;

    @Override
    public ShapeableImageView getRoot() {
        return rootView;
    }
}
