/*
 * Binds a LinearLayout-rooted sub-layout that contains four included preset rows, a title TextView
 * and a divider. It has bind but no inflate, so it is built from a view that is already inflated,
 * such as the include that FollowMeMainRestrictionsLayoutBinding passes in. bind resolves the six
 * children in order, wraps each preset include with FollowMePresetItemLayoutBinding.bind, and
 * stops at the first missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * View binding for the follow-me presets sublayout.
 * <p>Holds the presets LinearLayout with four preset item rows and a title TextView.</p>
 */
public final class FollowMePresetsSublayoutBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to LinearLayout; it is not looked up by id.
     */
    public final LinearLayout presetsRoot;

    /** First preset item. */
    public final FollowMePresetItemLayoutBinding presetItemFirst;

    /** Second preset item. */
    public final FollowMePresetItemLayoutBinding presetItemSecond;

    /** Third preset item. */
    public final FollowMePresetItemLayoutBinding presetItemThird;

    /** Title text of the presets section. */
    public final TextView presetTitle;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View presetDivider;

    /** Fourth preset item. */
    public final FollowMePresetItemLayoutBinding presetItemFourth;

    /**
     * Parameters follow bind's argument order, which places the fourth preset after the title and
     * divider. Four parameters share one type, so swapped arguments would compile but wire the
     * wrong rows.
     */
    public FollowMePresetsSublayoutBinding(LinearLayout presetsRoot,
                                           FollowMePresetItemLayoutBinding presetItemFirst,
                                           FollowMePresetItemLayoutBinding presetItemSecond,
                                           FollowMePresetItemLayoutBinding presetItemThird,
                                           TextView presetTitle,
                                           View presetDivider,
                                           FollowMePresetItemLayoutBinding presetItemFourth) {
        this.presetsRoot = presetsRoot;
        this.presetItemFirst = presetItemFirst;
        this.presetItemSecond = presetItemSecond;
        this.presetItemThird = presetItemThird;
        this.presetTitle = presetTitle;
        this.presetDivider = presetDivider;
        this.presetItemFourth = presetItemFourth;
    }

    @Override
    public LinearLayout getRoot() {
        return presetsRoot;
    }

    /**
     * Binds the layout to an existing view.
     *
     * @param view The inflated root LinearLayout.
     * @return A new instance of {@link FollowMePresetsSublayoutBinding}.
     */
    public static FollowMePresetsSublayoutBinding bind(View view) {
        int id;

        // The preset rows are bound in lookup order, not field order: three come first, then the
        // title and divider, and the fourth comes last.
        id = R.id.y2;
        View presetFirstView = ViewBindings.findChildViewById(view, id);
        if (presetFirstView == null) {
            // The id is named in the message through getResourceName; the return null below only
            // runs if this call returns.
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        // Each row gets its own FollowMePresetItemLayoutBinding instance, built from its own
        // include view, so the four rows do not share view references.
        FollowMePresetItemLayoutBinding presetItemFirst =
                FollowMePresetItemLayoutBinding.bind(presetFirstView);

        id = R.id.J5;
        View presetSecondView = ViewBindings.findChildViewById(view, id);
        if (presetSecondView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        FollowMePresetItemLayoutBinding presetItemSecond =
                FollowMePresetItemLayoutBinding.bind(presetSecondView);

        id = R.id.Ah;
        View presetThirdView = ViewBindings.findChildViewById(view, id);
        if (presetThirdView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        FollowMePresetItemLayoutBinding presetItemThird =
                FollowMePresetItemLayoutBinding.bind(presetThirdView);

        id = R.id.Vk;
        TextView presetTitle = ViewBindings.findChildViewById(view, id);
        if (presetTitle == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        // The id No also names a divider in FollowHostNotFollowedByAnybodyFragmentLayoutBinding.
        // This search is scoped to this sub-layout's root, so the two do not collide.
        id = R.id.No;
        View presetDivider = ViewBindings.findChildViewById(view, id);
        if (presetDivider == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Wv;
        View presetFourthView = ViewBindings.findChildViewById(view, id);
        if (presetFourthView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        FollowMePresetItemLayoutBinding presetItemFourth =
                FollowMePresetItemLayoutBinding.bind(presetFourthView);

        // The cast throws ClassCastException when the root is not a LinearLayout, and it is
        // reached only after all six children have been found.
        return new FollowMePresetsSublayoutBinding((LinearLayout) view, presetItemFirst,
                presetItemSecond, presetItemThird, presetTitle, presetDivider, presetItemFourth);
    }
}
