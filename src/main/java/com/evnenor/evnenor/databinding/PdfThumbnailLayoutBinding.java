/*
 * Exposes a ConstraintLayoutCS root through getRoot; the public field is non-final and null until
 * a caller sets it.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.ConstraintLayoutCS;

public final class PdfThumbnailLayoutBinding implements ViewBinding {
    public ConstraintLayoutCS rootView;

    @Override
    public ConstraintLayoutCS getRoot() {
        return rootView;
    }
}
