/*
 * Wraps one inflated layout and three of its child views: inflate builds the view tree from
 * R.layout.U1 and passes its root to bind, which finds each child by id and only then constructs
 * the binding. Lookups stop at the first missing child, and that child's resource name goes into
 * the error message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class NoCameraPresentLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TintableImageView image;

    public final AppCompatImageView icon;

    public final TextView text;

    public NoCameraPresentLayoutBinding(ConstraintLayout rootView, TintableImageView image, AppCompatImageView icon, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NoCameraPresentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build matching layout params. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.U1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoCameraPresentLayoutBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id unchanged. So if g4 is found but Gb is
        // not, the message names the resource of R.id.Gb.
        missingId: {
            id = R.id.g4;
            TintableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.Gb;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.Ot;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new NoCameraPresentLayoutBinding((ConstraintLayout) rootView, image, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
