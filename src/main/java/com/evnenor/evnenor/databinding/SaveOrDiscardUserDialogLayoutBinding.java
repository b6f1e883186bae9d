/*
 * Binds a dialog layout with a ConstraintLayout root, three buttons, two text views and a tintable
 * image view. bind looks the six children up by id in a fixed order, stops at the first one not
 * found and reports its resource name. When all six are found, it constructs the binding with the
 * root cast to ConstraintLayout. inflate creates the tree first and then defers to bind.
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

public final class SaveOrDiscardUserDialogLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView messageText;

    public final Button firstButton;

    /**
     * Its class comes from com.evnenor.gui.views; the lookup in bind yields a ClassCastException
     * if the view under its id is of another class.
     */
    public final TintableImageView iconImage;

    public final TextView titleText;

    public final Button secondButton;

    public final Button thirdButton;

    /**
     * The three Button parameters share a type, so swapping them in a direct call compiles without
     * complaint; bind passes them in lookup order.
     */
    public SaveOrDiscardUserDialogLayoutBinding(
        ConstraintLayout rootView,
        TextView messageText,
        Button firstButton,
        TintableImageView iconImage,
        TextView titleText,
        Button secondButton,
        Button thirdButton
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.firstButton = firstButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SaveOrDiscardUserDialogLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates without attaching so the parent only supplies layout params; addView below
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.S2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SaveOrDiscardUserDialogLayoutBinding bind(View rootView) {
        // Remembers the current id across the break: if the lookup for R.id.Nh returns null, id
        // still equals it when the block is left and the last lookup is skipped.
        int id;
        missingId: {
            id = R.id.r2;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.l3;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.f4;
            TintableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.Na;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Nh;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.Wu;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // All six views are present here; the root cast throws a ClassCastException if the
            // layout's top element is not a ConstraintLayout.
            return new SaveOrDiscardUserDialogLayoutBinding(
                (ConstraintLayout) rootView,
                messageText,
                firstButton,
                iconImage,
                titleText,
                secondButton,
                thirdButton
            );
        }

        // Reports the first view that could not be found
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
