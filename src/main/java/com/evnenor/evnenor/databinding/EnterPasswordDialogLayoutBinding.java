/*
 * Binds a password dialog layout with a ConstraintLayout root to two buttons, a Material text
 * input with its layout, and a text view. inflate creates R.layout.w0 and passes it to bind. bind
 * checks R.id.l3, Nh, Oi, Pi and Ot in order and constructs the binding only if all five are
 * present, otherwise reporting the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.NullPointerStringThrower;

/**
 * Holds the found views in public final fields, set once by the constructor and exposed alongside
 * getRoot.
 */
public final class EnterPasswordDialogLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button cancelButton;
    public final Button confirmButton;
    /**
     * Found under R.id.Oi; the layout must declare a TextInputEditText or a subclass there.
     */
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    /**
     * Found under R.id.Ot, the same constant that fills titleText in other bindings in this
     * package; each binding searches only its own root, so the shared id does not collide.
     */
    public final TextView messageText;

    /**
     * Takes views in bind's lookup order: cancelButton from R.id.l3, confirmButton from R.id.Nh,
     * then input, input layout and message; swapping the two buttons still compiles.
     */
    public EnterPasswordDialogLayoutBinding(ConstraintLayout rootView, Button cancelButton, Button confirmButton, TextInputEditText passwordInput, TextInputLayout passwordInputLayout, TextView messageText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.passwordInput = passwordInput;
        this.passwordInputLayout = passwordInputLayout;
        this.messageText = messageText;
    }

    /**
     * Each id is stored before its lookup, so when the chain stops, id names the first missing
     * view; for example, with R.id.Oi absent, R.id.Pi is never searched.
     */
    public static EnterPasswordDialogLayoutBinding bind(View view) {
        int id = R.id.l3;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.Nh;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.Oi;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (textInputEditText != null) {
                    id = R.id.Pi;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                    if (textInputLayout != null) {
                        id = R.id.Ot;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            return new EnterPasswordDialogLayoutBinding((ConstraintLayout) view, button, button2, textInputEditText, textInputLayout, textView);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the failed id; the null return follows only if
        // throwNullPointer returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates R.layout.w0 unattached so parent only supplies layout params, adds it to parent
     * when attachToParent is true (requiring a non-null parent), then binds.
     */
    public static EnterPasswordDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.w0, parent, false);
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
