package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding over a RelativeLayout; rootView starts null.
 */
public final class CreateProjectDialogBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
