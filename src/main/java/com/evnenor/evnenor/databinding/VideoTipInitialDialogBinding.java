package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the initial video tip dialog.
 */
public final class VideoTipInitialDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    /**
     * Takes the two buttons before the root, unlike the field order, so callers must pass
     * arguments in this order.
     */
    public VideoTipInitialDialogBinding(@NonNull Button firstButton, @NonNull Button secondButton, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout given to the constructor is the view hierarchy's root.
        return rootView;
    }
}
