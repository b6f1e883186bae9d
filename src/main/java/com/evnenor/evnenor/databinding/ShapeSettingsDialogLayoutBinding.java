/*
 * Binds a settings dialog layout whose LinearLayout root holds two switch widgets, a rectangle
 * icon view, a text view, a divider and a Material slider. inflate builds the tree and hands it to
 * bind. bind looks the six children up by id in a fixed order and builds the binding only when all
 * exist; otherwise it reports the id of the first one missing.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;
import com.google.android.material.slider.Slider;
import com.weltaren.animationscreen.tools.shapetool.views.ShapeRectangleIconView;

import unnamed.NullPointerStringThrower;

public final class ShapeSettingsDialogLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * firstSwitch and secondSwitch share a type, so only their ids tell them apart; mixing the two
     * up in calling code compiles silently.
     */
    public final CustomSwitchWidget firstSwitch;

    public final ShapeRectangleIconView shapeIcon;

    public final TextView labelText;

    public final View divider;

    public final Slider sizeSlider;

    public final CustomSwitchWidget secondSwitch;

    /**
     * Stores the views without checks; bind passes them in the order it finds them, and both
     * CustomSwitchWidget parameters can be swapped by a direct caller without a compile error.
     */
    public ShapeSettingsDialogLayoutBinding(
        LinearLayout rootView,
        CustomSwitchWidget firstSwitch,
        ShapeRectangleIconView shapeIcon,
        TextView labelText,
        View divider,
        Slider sizeSlider,
        CustomSwitchWidget secondSwitch
    ) {
        this.rootView = rootView;
        this.firstSwitch = firstSwitch;
        this.shapeIcon = shapeIcon;
        this.labelText = labelText;
        this.divider = divider;
        this.sizeSlider = sizeSlider;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShapeSettingsDialogLayoutBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with parent but attachToRoot false yields parent-appropriate layout params;
        // attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.Y2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShapeSettingsDialogLayoutBinding bind(View rootView) {
        // Tracks the id under test: when the slider lookup fails, id is R.id.zr at the break and
        // the second switch is never searched for.
        int id;
        missingId: {
            id = R.id.lp;
            CustomSwitchWidget firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.np;
            ShapeRectangleIconView shapeIcon = ViewBindings.findChildViewById(rootView, id);
            if (shapeIcon == null) {
                break missingId;
            }

            id = R.id.op;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.sp;
            // Typed as plain View, so any view class under this id is accepted; the lookup can
            // fail only by returning null.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.zr;
            Slider sizeSlider = ViewBindings.findChildViewById(rootView, id);
            if (sizeSlider == null) {
                break missingId;
            }

            id = R.id.Tr;
            CustomSwitchWidget secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the root cast throws a ClassCastException
            // if the top element is not a LinearLayout.
            return new ShapeSettingsDialogLayoutBinding(
                (LinearLayout) rootView,
                firstSwitch,
                shapeIcon,
                labelText,
                divider,
                sizeSlider,
                secondSwitch
            );
        }

        // Reports the first view that could not be found
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
