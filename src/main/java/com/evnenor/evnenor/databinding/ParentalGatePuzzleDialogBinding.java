/*
 * Exposes a RelativeLayout root through getRoot; the public field holds null until a caller
 * assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ParentalGatePuzzleDialogBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
