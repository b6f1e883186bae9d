/*
 * Binds a divider, a slider and two text views of the R.layout.t2 layout to their ConstraintLayout
 * root; inflate builds the tree and calls bind, which finds the four children in order and
 * constructs the binding only if all of them exist. The first id not found is named in the message
 * handed to NullPointerStringThrower.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.slider.Slider;

import unnamed.NullPointerStringThrower;

public final class PopupOpacitySettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final Slider slider;

    public final TextView titleText;

    public final TextView textView;

    public PopupOpacitySettingsBinding(ConstraintLayout rootView, View divider, Slider slider,
            TextView titleText, TextView textView) {
        this.rootView = rootView;
        this.divider = divider;
        this.slider = slider;
        this.titleText = titleText;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PopupOpacitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.t2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupOpacitySettingsBinding bind(View rootView) {
        int id;
        missingId: {
            // R.id.Q6 and R.id.Ot are the same ids that OpacityEditorLayoutBinding and
            // NoCameraPresentLayoutBinding look up. Each lookup is limited to this rootView's
            // subtree, so sharing an id across layouts causes no clash.
            id = R.id.Q6;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.Wh;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.ci;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // If divider, slider and titleText resolve but Ot is missing, the break leaves id as
            // R.id.Ot and the message names it.
            id = R.id.Ot;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new PopupOpacitySettingsBinding((ConstraintLayout) rootView, divider, slider,
                    titleText, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
