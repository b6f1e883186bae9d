/*
 * Binds a layout with a ConstraintLayout root to two buttons and two text views. inflate creates
 * R.layout.v0 and passes it to bind. bind checks R.id.k, l3, o6 and Ot in order and builds the
 * binding only when all four exist, otherwise reporting the first missing id.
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

import unnamed.NullPointerStringThrower;

/**
 * downloadButton comes from R.id.k, enterButton from R.id.l3, descriptionText from R.id.o6 and
 * titleText from R.id.Ot; rootView is declared last but is the first constructor parameter.
 */
public final class EnterOrDownloadProjectLayoutBinding implements ViewBinding {
    public final Button downloadButton;
    public final Button enterButton;
    public final TextView descriptionText;
    public final TextView titleText;
    public final ConstraintLayout rootView;

    /**
     * Stores the views without checks; the two Button parameters are adjacent, so swapping them
     * would still compile.
     */
    public EnterOrDownloadProjectLayoutBinding(ConstraintLayout rootView, Button downloadButton, Button enterButton, TextView descriptionText, TextView titleText) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.enterButton = enterButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * The nested checks stop at the first null, leaving that view's id in id for the message; for
     * example, a missing R.id.o6 is reported before R.id.Ot is ever searched.
     */
    public static EnterOrDownloadProjectLayoutBinding bind(View view) {
        int id = R.id.k;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.l3;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.o6;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.Ot;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new EnterOrDownloadProjectLayoutBinding((ConstraintLayout) view, button, button2, textView, textView2);
                    }
                }
            }
        }
        // The failure message names the resource behind id; the null return follows only if
        // throwNullPointer returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates R.layout.v0 without attaching, adds the view to parent only when asked (parent must
     * then be non-null), then binds.
     */
    public static EnterOrDownloadProjectLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.v0, parent, false);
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
