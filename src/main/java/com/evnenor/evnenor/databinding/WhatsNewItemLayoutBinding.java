/*
 * Holds typed references to an item layout with a LinearLayout root: three text views, an image
 * view and an inner LinearLayout. inflate builds R.layout.b4, attaches it to a parent when asked,
 * and passes the root to bind. bind resolves the five children by id in order and builds the
 * binding only when all of them are found.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class WhatsNewItemLayoutBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    /**
     * This is found by R.id.ys among the root's descendants, so unlike rootLayout it is a separate
     * view. It is the last lookup in bind.
     */
    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    /**
     * Parameters follow bind's lookup order, not the field order, so iconImage comes before
     * dateText.
     */
    public WhatsNewItemLayoutBinding(LinearLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconImage, TextView dateText, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
    }

    /**
     * Each lookup runs only after the previous view was found, and id is set first. For example, a
     * missing R.id.le leaves id at R.id.le, and the error message names it.
     */
    public static WhatsNewItemLayoutBinding bind(View rootView) {
        int id = R.id.r2;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.Na;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.Gb;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.le;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dateText != null) {
                        id = R.id.ys;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            // rootView is cast to LinearLayout only after all five children are
                            // found.
                            return new WhatsNewItemLayoutBinding((LinearLayout) rootView, titleText, subtitleText, iconImage, dateText, contentLayout);
                        }
                    }
                }
            }
        }
        // This is reached only on a failed lookup. The return null below runs only if this call
        // returns.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static WhatsNewItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. The root is added to it by hand when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.b4, parent, false);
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
