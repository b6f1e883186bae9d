/*
 * Finds the button and text of the R.layout.V1 layout and holds them with its root view; inflate
 * creates the view tree and delegates to bind, which looks up R.id.L2 then R.id.F6 and builds the
 * binding only when both exist.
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

import unnamed.NullPointerStringThrower;

public final class NoUsersFoundDialogLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button button;

    public final TextView text;

    public NoUsersFoundDialogLayoutBinding(ConstraintLayout rootView, Button button, TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NoUsersFoundDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.V1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoUsersFoundDialogLayoutBinding bind(View rootView) {
        int id;
        // Breaking out leaves id at the view that was not found. If L2 is present but F6 is
        // missing, id is R.id.F6, and getResourceName turns it into a name of the form
        // package:type/entry.
        missingId: {
            id = R.id.L2;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.F6;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens last, so a wrong root type shows up
            // only after both children are found.
            return new NoUsersFoundDialogLayoutBinding((ConstraintLayout) rootView, button, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
