/*
 * Holds typed references to the root ConstraintLayout and the two buttons of the
 * video_tip_initial_dialog layout. Both inflate overloads inflate that layout and pass the result
 * to bind, which a caller can also use directly on a view that is already inflated. bind looks up
 * the buttons by id and throws before any binding is built if either one is absent.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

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

    public VideoTipInitialDialogBinding(@NonNull Button firstButton, @NonNull Button secondButton, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTipInitialDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTipInitialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so that inflate returns the layout root and not
        // the parent. The parent only supplies layout params, and attaching happens below when the
        // caller asks for it.
        View root = inflater.inflate(R.layout.video_tip_initial_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first button starts the tips and the second skips them.
     */
    @NonNull
    public static VideoTipInitialDialogBinding bind(@NonNull View rootView) {
        Button firstButton = ViewBindings.findChildViewById(rootView, R.id.start_video_hints_button);
        Button secondButton = ViewBindings.findChildViewById(rootView, R.id.skip_video_hints_button);
        // When both buttons are missing, the message names the start button's id, because that one
        // is checked first.
        if (firstButton == null || secondButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(firstButton == null ? R.id.start_video_hints_button : R.id.skip_video_hints_button)));
        }
        // The cast throws ClassCastException if the given root is not a ConstraintLayout.
        return new VideoTipInitialDialogBinding(firstButton, secondButton, (ConstraintLayout) rootView);
    }
}
