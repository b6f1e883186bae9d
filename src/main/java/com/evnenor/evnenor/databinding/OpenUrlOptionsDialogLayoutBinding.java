package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds only a root LinearLayout. It has no bind or inflate method, and the field is
 * neither final nor set here, so getRoot returns null until something assigns rootLayout.
 */
public final class OpenUrlOptionsDialogLayoutBinding implements ViewBinding {
    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
