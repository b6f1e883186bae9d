/*
 * Binds a scrollable dialog layout: a ScrollView root over linear layouts, two text views, a text
 * input with its input layout, and a plain divider view. inflate creates the tree and defers to
 * bind. bind looks the ten children up by id in field order, stops at the first that is absent and
 * names it in the error. Otherwise it casts the root and passes every view to the constructor,
 * which stores them unchanged.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NoImageTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

public final class RenameProjectDialogLayoutBinding implements ViewBinding {

    /**
     * A ScrollView holds at most one direct child, so the other ten views lie within that child's
     * subtree, which findChildViewById searches in full.
     */
    public final ScrollView rootView;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final NoImageTextInputEditText nameInput;

    public final TextInputLayout nameInputLayout;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final TextView hintText;

    /**
     * Typed as plain View, so bind accepts any view class under this id; only its presence is
     * checked.
     */
    public final View divider;

    public final LinearLayout buttonBar;

    /**
     * Parameter order matches both field order and bind's lookup order; several parameters share
     * the LinearLayout type, so a direct caller that swaps two of them still compiles.
     */
    public RenameProjectDialogLayoutBinding(
        ScrollView rootView,
        LinearLayout contentLayout,
        TextView titleText,
        NoImageTextInputEditText nameInput,
        TextInputLayout nameInputLayout,
        LinearLayout firstRow,
        LinearLayout secondRow,
        LinearLayout thirdRow,
        TextView hintText,
        View divider,
        LinearLayout buttonBar
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.hintText = hintText;
        this.divider = divider;
        this.buttonBar = buttonBar;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RenameProjectDialogLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent; addView then attaches only when attachToParent is true.
        View root = inflater.inflate(R.layout.O2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RenameProjectDialogLayoutBinding bind(View rootView) {
        // Keeps the last id tried: if the first six lookups succeed and the seventh does not, id
        // is R.id.qn at the break and the message names that resource.
        int id;
        missingId: {
            id = R.id.x7;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.yl;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.Dl;
            NoImageTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.El;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.Hl;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.Ml;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.qn;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.rn;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Because the target type is View, this lookup can fail only by returning null, never
            // by a class mismatch.
            id = R.id.sn;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.Rn;
            LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            // Reached only when all ten views were found; the root cast throws a
            // ClassCastException if the inflated top element is not a ScrollView.
            return new RenameProjectDialogLayoutBinding(
                (ScrollView) rootView,
                contentLayout,
                titleText,
                nameInput,
                nameInputLayout,
                firstRow,
                secondRow,
                thirdRow,
                hintText,
                divider,
                buttonBar
            );
        }

        // Reports the first view that could not be found
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
