/*
 * Binds a ScrollView-rooted layout that holds a title TextView, a divider and three included
 * sub-layouts. inflate creates the tree without attaching it, adds it on request, and defers to
 * bind. bind finds the five direct children in order. It hands each include to
 * FollowMePresetsSublayoutBinding, FollowMeRestrictionsSublayoutBinding or
 * FollowMeSettingsSectionSublayoutBinding, whose bind does the lookups inside it.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class FollowMeMainRestrictionsLayoutBinding implements ViewBinding {
    public final ScrollView scrollRoot;

    public final TextView titleText;

    /**
     * Bound sublayout for Presets section.
     */
    public final FollowMePresetsSublayoutBinding presetsBinding;

    /**
     * Bound sublayout for Restrictions section.
     */
    public final FollowMeRestrictionsSublayoutBinding restrictionsBinding;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View divider;

    /**
     * Bound sublayout for Settings section.
     */
    public final FollowMeSettingsSectionSublayoutBinding settingsBinding;

    /**
     * Assigns the fields as given, without null or type checks.
     */
    public FollowMeMainRestrictionsLayoutBinding(ScrollView scrollRoot,
                                                 TextView titleText,
                                                 FollowMePresetsSublayoutBinding presetsBinding,
                                                 FollowMeRestrictionsSublayoutBinding restrictionsBinding,
                                                 View divider,
                                                 FollowMeSettingsSectionSublayoutBinding settingsBinding)
    {
        this.scrollRoot = scrollRoot;
        this.titleText = titleText;
        this.presetsBinding = presetsBinding;
        this.restrictionsBinding = restrictionsBinding;
        this.divider = divider;
        this.settingsBinding = settingsBinding;
    }

    @Override
    public ScrollView getRoot()
    {
        return scrollRoot;
    }

    public static FollowMeMainRestrictionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attachToParent false and then calling addView attaches the root at most
        // once while still using the parent's layout parameters.
        View root = inflater.inflate(R.layout.L0, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowMeMainRestrictionsLayoutBinding bind(View view)
    {
        int id;

        id = R.id.N3;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Yk;
        View presetsInclude = ViewBindings.findChildViewById(view, id);
        if (presetsInclude == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        FollowMePresetsSublayoutBinding presetsBinding = FollowMePresetsSublayoutBinding.bind(presetsInclude);

        // This id resolves to the restrictions include within this tree.
        // FollowMeAllClientsInfoLayoutBinding binds the same id to a different binding class,
        // which works because each lookup starts at its own root.
        id = R.id.kn;
        View restrictionsInclude = ViewBindings.findChildViewById(view, id);
        if (restrictionsInclude == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        FollowMeRestrictionsSublayoutBinding restrictionsBinding = FollowMeRestrictionsSublayoutBinding.bind(restrictionsInclude);

        id = R.id.Lo;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }

        // This is the last lookup. A missing include here is reported after the presets and
        // restrictions sub-bindings were already built, and those objects are then dropped.
        id = R.id.ap;
        View settingsInclude = ViewBindings.findChildViewById(view, id);
        if (settingsInclude == null)
        {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        FollowMeSettingsSectionSublayoutBinding settingsBinding = FollowMeSettingsSectionSublayoutBinding.bind(settingsInclude);

        // The cast throws ClassCastException if the root is not a ScrollView.
        return new FollowMeMainRestrictionsLayoutBinding((ScrollView) view, titleText, presetsBinding, restrictionsBinding, divider, settingsBinding);
    }
}
