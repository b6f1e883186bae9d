/*
 * Binds the single Slider of the R.layout.q2 layout to its LinearLayout root; inflate builds the
 * tree and delegates to bind, which looks up R.id.Wt and returns a binding only when it is
 * present.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.google.android.material.slider.Slider;

import unnamed.NullPointerStringThrower;

public final class PopupFillToolBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Slider slider;

    public PopupFillToolBinding(LinearLayout rootView, Slider slider) {
        this.rootView = rootView;
        this.slider = slider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupFillToolBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null since addView is called on it;
        // otherwise parent only shapes the layout params.
        View root = inflater.inflate(R.layout.q2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupFillToolBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.Wt;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            // Success returns straight from inside the block. A null slider falls through to the
            // error path with id still R.id.Wt, so the message always names that view.
            if (slider != null) {
                return new PopupFillToolBinding((LinearLayout) rootView, slider);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
