/*
 * Exposes the views of an already-inflated LinearLayout as final fields: three option rows, each
 * with a CustomSwitchWidget, plus two TextViews and a separator. Only bind creates an instance. It
 * looks up nine child IDs in a fixed order, then either passes every view to the constructor or
 * stops at the first ID with no view and reports its resource name. There is no inflate method, so
 * the caller inflates the layout and passes its root to bind.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.CustomSwitchWidget;

import unnamed.NullPointerStringThrower;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the views it
 * was built from.
 */
public final class FollowMeRestrictionsSublayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstOptionRow;

    @NonNull
    public final CustomSwitchWidget firstOptionSwitch;

    @NonNull
    public final LinearLayout secondOptionRow;

    @NonNull
    public final CustomSwitchWidget secondOptionSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout thirdOptionRow;

    @NonNull
    public final CustomSwitchWidget thirdOptionSwitch;

    public FollowMeRestrictionsSublayoutBinding(@NonNull LinearLayout rootView,
                                                @NonNull LinearLayout firstOptionRow,
                                                @NonNull CustomSwitchWidget firstOptionSwitch,
                                                @NonNull LinearLayout secondOptionRow,
                                                @NonNull CustomSwitchWidget secondOptionSwitch,
                                                @NonNull TextView titleText,
                                                @NonNull TextView descriptionText,
                                                @NonNull View separator,
                                                @NonNull LinearLayout thirdOptionRow,
                                                @NonNull CustomSwitchWidget thirdOptionSwitch) {
        this.rootView = rootView;
        this.firstOptionRow = firstOptionRow;
        this.firstOptionSwitch = firstOptionSwitch;
        this.secondOptionRow = secondOptionRow;
        this.secondOptionSwitch = secondOptionSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.separator = separator;
        this.thirdOptionRow = thirdOptionRow;
        this.thirdOptionSwitch = thirdOptionSwitch;
    }

    /**
     * Meets the ViewBinding contract by returning the root LinearLayout, the view a caller adds to
     * a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowMeRestrictionsSublayoutBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        // A break from this labeled block skips the return inside it and goes to the error path
        // below.
        missingId:
        {
            id = R.id.E7;
            // findChildViewById searches below rootView, not rootView itself. The generic result
            // is cast at this assignment, so a view with this ID but another class throws
            // ClassCastException instead of giving null.
            LinearLayout firstOptionRow = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionRow == null) break missingId;

            id = R.id.F7;
            CustomSwitchWidget firstOptionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionSwitch == null) break missingId;

            id = R.id.q8;
            LinearLayout secondOptionRow = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionRow == null) break missingId;

            id = R.id.r8;
            CustomSwitchWidget secondOptionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionSwitch == null) break missingId;

            id = R.id.ln;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.mn;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) break missingId;

            id = R.id.Oo;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;

            id = R.id.Qv;
            LinearLayout thirdOptionRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionRow == null) break missingId;

            id = R.id.Rv;
            CustomSwitchWidget thirdOptionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionSwitch == null) break missingId;

            // The lookups above check only children. This cast also requires the root passed in to
            // be a LinearLayout.
            return new FollowMeRestrictionsSublayoutBinding((LinearLayout) rootView, firstOptionRow, firstOptionSwitch,
                    secondOptionRow, secondOptionSwitch, titleText, descriptionText, separator, thirdOptionRow,
                    thirdOptionSwitch);
        }
        // Example: if the views for R.id.F7 and R.id.Rv are both absent, the break at F7 fires
        // first, so only F7's name (package:type/entry form) goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, and then the caller receives null.
        return null;
    }
}
