/*
 * Binds a ConstraintLayout-rooted dialog layout with two buttons to final fields. Both inflate
 * overloads produce the view tree and pass its root to bind. bind finds the two buttons by id and
 * constructs the binding only when both are present; otherwise it reports the missing id's
 * resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class CompleteAccountRequireEmailDialogLayoutBinding implements ViewBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout rootView;

    public CompleteAccountRequireEmailDialogLayoutBinding(ConstraintLayout rootView, Button firstButton, Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Passing a null parent with attach false gives a detached root. The root then gets no
     * LayoutParams from a parent, which suits content that is handed to a dialog.
     */
    public static CompleteAccountRequireEmailDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CompleteAccountRequireEmailDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, and the attachToParent
        // branch adds it to parent only on request.
        View root = inflater.inflate(R.layout.Q, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CompleteAccountRequireEmailDialogLayoutBinding bind(View rootView) {
        // id tracks the lookup in progress. If l3 is found and Wo is missing, the message names
        // Wo; if l3 is missing, Wo is never searched.
        int id = R.id.l3;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.Wo;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                return new CompleteAccountRequireEmailDialogLayoutBinding((ConstraintLayout) rootView, firstButton, secondButton);
            }
        }
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
