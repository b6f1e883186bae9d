/*
 * Collects six child views of the R.layout.Y1 layout under its ConstraintLayout root. inflate
 * builds the tree and calls bind, which looks the children up in a fixed order and constructs the
 * binding only after all six are found. The first missing id ends the search, and its resource
 * name is formatted into the message passed to NullPointerStringThrower.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class OpacityEditorLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final Button button;

    public final NoImageTextInputEditText input;

    public final TextInputLayout inputLayout;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Stores the views as given, with no checks. bind calls it only with non-null children, so
     * code that gets its binding from bind can use every field directly.
     */
    public OpacityEditorLayoutBinding(ConstraintLayout rootView, View divider, Button button, NoImageTextInputEditText input, TextInputLayout inputLayout, TextView titleText, TextView valueText) {
        this.rootView = rootView;
        this.divider = divider;
        this.button = button;
        this.input = input;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OpacityEditorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; when attachToParent is true it must not be
        // null, since addView runs on it.
        View root = inflater.inflate(R.layout.Y1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OpacityEditorLayoutBinding bind(View rootView) {
        int id;
        // Lookup order is divider, button, input, inputLayout, titleText, valueText. If Q6, Ph and
        // Vh resolve but Yh does not, id stays R.id.Yh and the later views are never searched.
        missingId: {
            id = R.id.Q6;
            // findChildViewById searches below rootView, not rootView itself, so an id set on the
            // root would not count as found.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.Ph;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.Vh;
            NoImageTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.Yh;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.ai;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bi;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new OpacityEditorLayoutBinding((ConstraintLayout) rootView, divider, button, input, inputLayout, titleText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
