/*
 * Binds a ConstraintLayout-rooted layout with two buttons, an icon and two text views to final
 * typed fields. inflate builds the view tree from a layout resource and passes its root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all five are
 * found. Because the fields are final and set once in the constructor, a binding is a fixed record
 * of the views found at bind time.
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

public final class CollaborationJoinAudioPermissionLayoutBinding implements ViewBinding {
    public final Button firstButton;
    public final TextView firstTextView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootView;
    public final Button secondButton;
    public final TextView secondTextView;

    /**
     * This constructor only assigns the fields. bind is the path that checks every view is
     * non-null before it calls the constructor.
     */
    public CollaborationJoinAudioPermissionLayoutBinding(ConstraintLayout rootView, Button firstButton, Button secondButton, AppCompatImageView iconView, TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static CollaborationJoinAudioPermissionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, and bind needs that root. The root is added by hand when attachToParent is
        // true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.F, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollaborationJoinAudioPermissionLayoutBinding bind(View rootView) {
        // id always holds the last id tried, so a failure message names the first missing view.
        // For example, if L6 is found and a8 is absent, the chain stops and a8's resource name is
        // reported.
        int id = R.id.L6;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.a8;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.wf;
                AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.Ot;
                    TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                    if (firstTextView != null) {
                        id = R.id.Vt;
                        TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                        if (secondTextView != null) {
                            // The cast requires the inflated root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            return new CollaborationJoinAudioPermissionLayoutBinding((ConstraintLayout) rootView, firstButton, secondButton, iconView, firstTextView, secondTextView);
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. The null return below applies only
        // if throwNullPointer returns normally.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
