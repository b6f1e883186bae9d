/*
 * Binds a dialog layout whose ConstraintLayout root holds two buttons, a text input with its input
 * layout, and a text view. inflate builds the tree and passes it to bind, which looks the five
 * children up by id in order. bind constructs the binding only when all five are present and
 * otherwise reports the first missing id.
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

public final class RenameProjectDialogBinding implements ViewBinding {

    /**
     * Not looked up by id: bind casts the view it was given, so the layout's top element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    /**
     * nameInput and nameInputLayout are found under separate ids, so bind does not check that one
     * sits inside the other.
     */
    public final NoImageTextInputEditText nameInput;

    public final TextInputLayout nameInputLayout;

    public final TextView messageText;

    public RenameProjectDialogBinding(
        ConstraintLayout rootView,
        Button firstButton,
        Button secondButton,
        NoImageTextInputEditText nameInput,
        TextInputLayout nameInputLayout,
        TextView messageText
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RenameProjectDialogBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation itself never attaches; the addView below does so only when asked, and it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.N2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RenameProjectDialogBinding bind(View rootView) {
        // Holds the id being tried, so the message can name the one that failed; for example, if
        // both buttons are found but the input is not, id is R.id.o8 when the block is left.
        int id;
        missingId: {
            id = R.id.I2;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.L2;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.o8;
            NoImageTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.Tb;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.Tt;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast runs only after all five lookups pass, so a wrong root type surfaces as a
            // ClassCastException rather than the missing-view message.
            return new RenameProjectDialogBinding(
                (ConstraintLayout) rootView,
                firstButton,
                secondButton,
                nameInput,
                nameInputLayout,
                messageText
            );
        }

        // Reports the first view that could not be found
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
