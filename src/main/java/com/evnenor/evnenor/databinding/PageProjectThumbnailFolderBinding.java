/*
 * Returns a MaterialCardView root from getRoot; the public, non-final field is null until a caller
 * sets it.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class PageProjectThumbnailFolderBinding implements ViewBinding {
    public MaterialCardView rootView;

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
