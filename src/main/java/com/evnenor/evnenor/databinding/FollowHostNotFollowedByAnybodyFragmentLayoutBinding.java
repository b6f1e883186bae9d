/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers can reach its children without doing their own lookups. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, and passes it to bind. bind looks
 * up each required child by resource id in a fixed order, wraps three included sub-layouts in
 * their own binding classes, and stops at the first id it cannot find. An instance comes out of
 * bind only after all nine child lookups have succeeded.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * View binding for the follow-me host layout shown when nobody follows the host.
 */
public final class FollowHostNotFollowedByAnybodyFragmentLayoutBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and getRoot returns it; it is not
     * looked up by id.
     */
    public final ConstraintLayout constraintRoot;

    public final FrameLayout frameContainer;

    /** Bound client details sub-layout. */
    public final FollowMeClientDetailsItemLayoutBinding clientDetails;

    public final LinearLayout linearContainer;

    public final TextView titleText;

    public final Button actionButton;

    /**
     * Wraps the view found under its include id; the nested binding holds that sub-layout's own
     * typed children.
     */
    public final FollowMeMuteContainerSublayoutBinding muteContainer;

    public final FollowMeHostRestrictionsSublayoutBinding restrictions;

    /**
     * Both dividers are typed as plain View, so a view of any class under the matching id is
     * accepted.
     */
    public final View topDivider;

    public final View bottomDivider;

    /**
     * Stores the references as given, with no null or type checks; only bind guarantees that every
     * field refers to a found view.
     */
    public FollowHostNotFollowedByAnybodyFragmentLayoutBinding(ConstraintLayout constraintRoot,
                                                               FrameLayout frameContainer,
                                                               FollowMeClientDetailsItemLayoutBinding clientDetails,
                                                               LinearLayout linearContainer, TextView titleText,
                                                               Button actionButton,
                                                               FollowMeMuteContainerSublayoutBinding muteContainer,
                                                               FollowMeHostRestrictionsSublayoutBinding restrictions,
                                                               View topDivider, View bottomDivider) {
        this.constraintRoot = constraintRoot;
        this.frameContainer = frameContainer;
        this.clientDetails = clientDetails;
        this.linearContainer = linearContainer;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.muteContainer = muteContainer;
        this.restrictions = restrictions;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return constraintRoot;
    }

    public static FollowHostNotFollowedByAnybodyFragmentLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater use the parent's layout
        // parameters for the root without adding it, so attachment happens at most once, through
        // addView below.
        View root = inflater.inflate(R.layout.G0,
                parent, false);
        // Precondition: parent must be non-null when attachToParent is true, because addView is
        // called on it; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowHostNotFollowedByAnybodyFragmentLayoutBinding bind(View view) {
        int id;

        // The id variable keeps the current resource id so the failure message can name it;
        // getResourceName turns the numeric id back into its package:type/name form.
        id = R.id.W3;
        FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
        if (frameContainer == null) {
            // The return null that follows only runs if control comes back from this call, in
            // which case bind yields null instead of a binding.
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.t6;
        // Looked up as a plain View, because the included layout's binding class does the typed
        // lookups inside it.
        View clientDetailsView = ViewBindings.findChildViewById(view, id);
        if (clientDetailsView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        // A missing child inside the included layout is reported by that binding's own bind, not
        // by the null check above.
        FollowMeClientDetailsItemLayoutBinding clientDetails = FollowMeClientDetailsItemLayoutBinding.bind(clientDetailsView);

        id = R.id.C9;
        LinearLayout linearContainer = ViewBindings.findChildViewById(view, id);
        if (linearContainer == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.D9;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.df;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.Uf;
        View muteContainerView = ViewBindings.findChildViewById(view, id);
        if (muteContainerView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        // Built only after the earlier lookups and the client details sub-binding have already
        // succeeded, so a failure here discards those objects.
        FollowMeMuteContainerSublayoutBinding muteContainer = FollowMeMuteContainerSublayoutBinding.bind(muteContainerView);

        id = R.id.kn;
        View restrictionsView = ViewBindings.findChildViewById(view, id);
        if (restrictionsView == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }
        FollowMeHostRestrictionsSublayoutBinding restrictions =
                FollowMeHostRestrictionsSublayoutBinding.bind(restrictionsView);

        id = R.id.Mo;
        View topDivider = ViewBindings.findChildViewById(view, id);
        if (topDivider == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.No;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider == null) {
            NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
            return null;
        }

        // The cast throws ClassCastException if the given root is not a ConstraintLayout, which
        // happens only after every child lookup has passed.
        return new FollowHostNotFollowedByAnybodyFragmentLayoutBinding((ConstraintLayout) view,
                frameContainer, clientDetails, linearContainer, titleText, actionButton,
                muteContainer, restrictions, topDivider, bottomDivider);
    }
}
