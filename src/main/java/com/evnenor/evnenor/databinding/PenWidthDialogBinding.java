/*
 * Binds fourteen views of the R.layout.m2 layout: a ConstraintLayout root plus a title, a barrier,
 * a switch, a grid, eight buttons and a preview view. inflate creates the tree and hands its root
 * to bind, which looks each child up in a fixed order and builds the binding only after every
 * lookup succeeds. A missing child ends the search at once, and its resource name is put into the
 * message passed to NullPointerStringThrower. The final fields fix the views for the binding's
 * lifetime.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

public final class PenWidthDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Barrier barrier;

    public final GridLayout grid;

    public final View preview;

    public final Button widthButton1;

    public final Button widthButton2;

    public final Button widthButton3;

    public final Button widthButton4;

    public final Button widthButton5;

    public final Button widthButton6;

    public final Button widthButton7;

    public final Button widthButton8;

    public final CustomSwitchWidget widthSwitch;

    public final TextView title;

    /**
     * Parameters follow lookup order rather than field declaration order, with title second and
     * preview last. Swapping two adjacent Button arguments would still compile and would silently
     * mislabel the buttons.
     */
    public PenWidthDialogBinding(ConstraintLayout rootView, TextView title, Barrier barrier, CustomSwitchWidget widthSwitch, GridLayout grid, Button widthButton1, Button widthButton2, Button widthButton3, Button widthButton4, Button widthButton5, Button widthButton6, Button widthButton7, Button widthButton8, View preview) {
        this.rootView = rootView;
        this.title = title;
        this.barrier = barrier;
        this.widthSwitch = widthSwitch;
        this.grid = grid;
        this.widthButton1 = widthButton1;
        this.widthButton2 = widthButton2;
        this.widthButton3 = widthButton3;
        this.widthButton4 = widthButton4;
        this.widthButton5 = widthButton5;
        this.widthButton6 = widthButton6;
        this.widthButton7 = widthButton7;
        this.widthButton8 = widthButton8;
        this.preview = preview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PenWidthDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only lets the inflater build layout params. When attachToParent is true, parent
        // must be non-null because addView is called on it, and the view is already in parent by
        // the time bind checks its children.
        View root = inflater.inflate(R.layout.m2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PenWidthDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step sets id before its lookup so that, on a break, id names the view that was
            // missing. For example, if title, barrier, switch and grid are found but R.id.kj is
            // absent, buttons 1 to 3 are found, the search stops at widthButton4, and the message
            // names kj.
            id = R.id.P4;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.Q4;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.R4;
            CustomSwitchWidget widthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (widthSwitch == null) {
                break missingId;
            }

            id = R.id.o7;
            // The grid is looked up from rootView like every other view. findChildViewById
            // searches the whole subtree below rootView, so the buttons are found whether or not
            // they sit inside the grid.
            GridLayout grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.hj;
            Button widthButton1 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton1 == null) {
                break missingId;
            }

            id = R.id.ij;
            Button widthButton2 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton2 == null) {
                break missingId;
            }

            id = R.id.jj;
            Button widthButton3 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton3 == null) {
                break missingId;
            }

            id = R.id.kj;
            Button widthButton4 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton4 == null) {
                break missingId;
            }

            id = R.id.lj;
            Button widthButton5 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton5 == null) {
                break missingId;
            }

            id = R.id.mj;
            Button widthButton6 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton6 == null) {
                break missingId;
            }

            id = R.id.nj;
            Button widthButton7 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton7 == null) {
                break missingId;
            }

            id = R.id.oj;
            Button widthButton8 = ViewBindings.findChildViewById(rootView, id);
            if (widthButton8 == null) {
                break missingId;
            }

            id = R.id.qj;
            View preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen children are found, and it throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new PenWidthDialogBinding((ConstraintLayout) rootView, title, barrier, widthSwitch, grid, widthButton1, widthButton2, widthButton3, widthButton4, widthButton5, widthButton6, widthButton7, widthButton8, preview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Java needs a return value on this path, so null is returned to the caller if the helper
        // call comes back normally.
        return null;
    }
}
