/*
 * Holds typed references to a dialog layout with a ConstraintLayout root: a RecyclerView, a close
 * image, a dismiss button and a title. inflate builds R.layout.a4, attaches it to a parent when
 * asked, and passes the root to bind. bind finds the four children in order and builds the binding
 * only when all of them are present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class WhatsNewDialogLayoutBinding implements ViewBinding {

    public final Button dismissButton;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TintableImageView closeImage;

    public WhatsNewDialogLayoutBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, TintableImageView closeImage, Button dismissButton, TextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.closeImage = closeImage;
        this.dismissButton = dismissButton;
        this.titleText = titleText;
    }

    /**
     * id is reassigned before each lookup, so after the first null it names the missing view. For
     * example, a missing R.id.ia is reported after the RecyclerView and the close image were
     * found.
     */
    public static WhatsNewDialogLayoutBinding bind(View rootView) {
        int id = R.id.J3;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.f4;
            TintableImageView closeImage = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = R.id.ia;
                Button dismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (dismissButton != null) {
                    id = R.id.Qa;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // rootView must be a ConstraintLayout, or this cast throws
                        // ClassCastException. This check runs only after every child was found.
                        return new WhatsNewDialogLayoutBinding((ConstraintLayout) rootView, recyclerView, closeImage, dismissButton, titleText);
                    }
                }
            }
        }
        // This is reached only on a failed lookup. The return null below runs only if this call
        // returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * parent supplies layout parameters only. The root is added to it by hand when attachToParent
     * is true, which requires a non-null parent.
     */
    public static WhatsNewDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.a4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
