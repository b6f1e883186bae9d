/*
 * Gives typed access to a view tree whose root is a ConstraintLayout and which holds three Buttons
 * and two TextViews. inflate builds the tree from R.layout.Z1, optionally adds it to a parent, and
 * calls bind. bind finds each child by id in turn and builds the instance only when all five are
 * present; otherwise it reports the first id it could not find.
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
 * The fields are set once by the constructor and never reassigned.
 */
public final class OpenObjectLinkDialogLayoutBinding implements ViewBinding {
    public final Button firstButton;
    public final TextView firstText;
    public final Button secondButton;
    public final TextView secondText;
    public final Button thirdButton;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters are in bind's lookup order: button, text, button, text, button. Same-typed
     * arguments swapped by mistake would still compile, so keep this order in step with bind.
     */
    public OpenObjectLinkDialogLayoutBinding(ConstraintLayout rootLayout2, Button firstButton2, TextView firstText2, Button secondButton2, TextView secondText2, Button thirdButton2) {
        this.rootLayout = rootLayout2;
        this.firstButton = firstButton2;
        this.firstText = firstText2;
        this.secondButton = secondButton2;
        this.secondText = secondText2;
        this.thirdButton = thirdButton2;
    }

    /**
     * The lookups run in the order l3, Na, Wb, Jh, di. viewId always holds the id being tried, so
     * a failure at Wb leaves viewId equal to R.id.Wb, and Jh and di are never looked up.
     */
    public static OpenObjectLinkDialogLayoutBinding bind(View rootView) {
        View view = rootView;
        int viewId = R.id.l3;
        Button firstButton2 = (Button) ViewBindings.findChildViewById(view, R.id.l3);
        if (firstButton2 != null) {
            viewId = R.id.Na;
            TextView firstText2 = (TextView) ViewBindings.findChildViewById(view, R.id.Na);
            if (firstText2 != null) {
                viewId = R.id.Wb;
                Button secondButton2 = (Button) ViewBindings.findChildViewById(view, R.id.Wb);
                if (secondButton2 != null) {
                    viewId = R.id.Jh;
                    TextView secondText2 = (TextView) ViewBindings.findChildViewById(view, R.id.Jh);
                    if (secondText2 != null) {
                        viewId = R.id.di;
                        Button thirdButton2 = (Button) ViewBindings.findChildViewById(view, R.id.di);
                        if (thirdButton2 != null) {
                            // The root cast to ConstraintLayout happens last, so a wrong root type
                            // shows up as a ClassCastException only when every child was found.
                            return new OpenObjectLinkDialogLayoutBinding((ConstraintLayout) view, firstButton2, firstText2, secondButton2, secondText2, thirdButton2);
                        }
                    }
                }
            }
        }
        // Reports the first required view that could not be found.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Returns null only if throwNullPointer returns normally after being given the message
        // with the missing id's resource name.
        return null;
    }

    /**
     * Inflates without attaching, then adds the view itself if attachToParent is set. A null
     * parent with true throws at parent.addView, and bind runs only after the view is added.
     */
    public static OpenObjectLinkDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.Z1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the ConstraintLayout root with its concrete type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
