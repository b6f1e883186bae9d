/*
 * Binds a ConstraintLayout-rooted dialog with an image, a message text and a button to final
 * fields. inflate creates the tree and passes its root to bind. bind looks up the three children
 * by id in order and builds the binding only when all are present. On failure it passes the
 * resource name of the first missing id to NullPointerStringThrower.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class CongratsDialogBinding implements ViewBinding {
    public final Button button;
    public final AppCompatImageView iconView;
    public final TextView messageText;
    public final ConstraintLayout rootView;

    public CongratsDialogBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextView messageText, Button button) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.messageText = messageText;
        this.button = button;
    }

    public static CongratsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that bind receives the layout root rather than parent.
        // When attachToParent is true it is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.S, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CongratsDialogBinding bind(View rootView) {
        // Lookups stop at the first null, leaving id on that view. For example, with N4 and O4
        // found and zm missing, the message reports zm.
        int id = R.id.N4;
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.O4;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.zm;
                Button button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return new CongratsDialogBinding((ConstraintLayout) rootView, iconView, messageText, button);
                }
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
