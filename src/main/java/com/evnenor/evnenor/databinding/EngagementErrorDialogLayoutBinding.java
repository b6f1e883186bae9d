/*
 * Binds a dialog layout with a ConstraintLayout root to its five required children: an icon, two
 * buttons and two text views. inflate creates R.layout.u0 and calls bind, which checks R.id.f4,
 * ga, on, Rr and Ot in that order and builds the binding only if all five are found. Otherwise it
 * reports the first missing id.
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
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * Fields are public and final and set once by the constructor; iconImage comes from R.id.f4,
 * negativeButton from R.id.ga, positiveButton from R.id.on, messageText from R.id.Rr and titleText
 * from R.id.Ot.
 */
public final class EngagementErrorDialogLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TintableImageView iconImage;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * Takes the views in bind's lookup order; the two Button and the two TextView parameters can
     * be swapped without a compile error.
     */
    public EngagementErrorDialogLayoutBinding(ConstraintLayout rootView, TintableImageView iconImage, Button negativeButton, Button positiveButton, TextView messageText, TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Each id is stored before its lookup, so the failure path names the first one not found; for
     * instance, a missing R.id.on is reported even when R.id.Rr is also absent.
     */
    public static EngagementErrorDialogLayoutBinding bind(View view) {
        int id = R.id.f4;
        TintableImageView tintableImageView = (TintableImageView) ViewBindings.findChildViewById(view, id);
        if (tintableImageView != null) {
            id = R.id.ga;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.on;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.Rr;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.Ot;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The root cast happens last, so a non-ConstraintLayout root fails
                            // only after every child was found.
                            return new EngagementErrorDialogLayoutBinding((ConstraintLayout) view, tintableImageView, button, button2, textView, textView2);
                        }
                    }
                }
            }
        }
        // The message names the resource behind id; the null return is reached only if
        // throwNullPointer returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates R.layout.u0 unattached, adds it to parent only when attachToParent is true (parent
     * must then be non-null), and binds it afterwards.
     */
    public static EngagementErrorDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.u0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
