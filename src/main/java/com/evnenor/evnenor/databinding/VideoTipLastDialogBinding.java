package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the last video tip dialog.
 */
public final class VideoTipLastDialogBinding implements ViewBinding {

    /**
     * Callers of getRoot must handle null here, because there is no view to attach.
     */
    @Override
    public View getRoot() {
        // This binding holds no root view.
        return null;
    }
}
