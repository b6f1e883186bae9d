/*
 * Holds typed references to a screen laid out under a LinearLayout root, with a grid, a scroll
 * view, a logo image, a title and two buttons. inflate uses no parent, while inflateWithParent can
 * attach to one. Both pass the R.layout.Y3 root to bind, which resolves the six children in order
 * and builds the binding only once all are found. rootLayout and footerLayout end up holding the
 * same root view.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class WelcomeScreenLayoutBinding implements ViewBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * bind looks this up first, by R.id.aw. If it is missing, nothing else is looked up.
     */
    public final GridLayout gridLayout;

    /**
     * This is filled with the root view itself, not with a child found by id, so it is identical
     * to rootLayout.
     */
    public final LinearLayout footerLayout;

    public final AppCompatImageView logoImage;

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final ScrollView scrollView;

    /**
     * Stores the arguments as given. The parameter order follows bind's lookups, with footerLayout
     * last.
     */
    public WelcomeScreenLayoutBinding(LinearLayout rootLayout, GridLayout gridLayout, ScrollView scrollView, AppCompatImageView logoImage, TextView titleText, Button primaryButton, Button secondaryButton, LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.gridLayout = gridLayout;
        this.scrollView = scrollView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerLayout = footerLayout;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is set just before each
     * lookup, so the message names the first missing child. For example, if R.id.dw is missing,
     * three lookups succeed first and id is left at R.id.dw.
     */
    public static WelcomeScreenLayoutBinding bind(View rootView) {
        int id = R.id.aw;
        GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(rootView, id);
        if (gridLayout != null) {
            id = R.id.bw;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = R.id.cw;
                AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = R.id.dw;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.ew;
                        Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (primaryButton != null) {
                            id = R.id.fw;
                            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (secondaryButton != null) {
                                // The root is cast only after all six children are found. A root
                                // that is not a LinearLayout throws ClassCastException here.
                                LinearLayout footerLayout = (LinearLayout) rootView;
                                return new WelcomeScreenLayoutBinding((LinearLayout) rootView, gridLayout, scrollView, logoImage, titleText, primaryButton, secondaryButton, footerLayout);
                            }
                        }
                    }
                }
            }
        }
        // This runs only when a lookup returned null. The return null below is reached only if
        // this call returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root gets no parent-generated layout
     * parameters.
     */
    public static WelcomeScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Adds the root to parent itself when attachToParent is true, which needs a non-null parent.
     * bind runs after that attach.
     */
    public static WelcomeScreenLayoutBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.Y3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
