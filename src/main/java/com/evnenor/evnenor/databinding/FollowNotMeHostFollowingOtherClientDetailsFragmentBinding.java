/*
 * Binds the views of layout R.layout.Q0 to nine final fields: a ConstraintLayout root, six plain
 * views, and two nested bindings of included sublayouts. inflate inflates the root, optionally
 * adds it to a parent, and passes it to bind. bind resolves each child ID in turn, building the
 * nested bindings as their views are found. At the first missing view it returns through the
 * private missing helper, which builds a message from that ID's resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * All fields are public, final and assigned once by the constructor.
 */
public final class FollowNotMeHostFollowingOtherClientDetailsFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull public final FrameLayout frameContainer;
    /**
     * A nested binding made from the view with R.id.t6, not the view itself.
     */
    @NonNull public final FollowMeClientDetailsItemLayoutBinding clientDetailsItem;
    @NonNull public final LinearLayout actionContainer;
    @NonNull public final TextView actionLabel;
    @NonNull public final Button secondaryButton;
    /**
     * A nested binding made from the view with R.id.Uf.
     */
    @NonNull public final FollowMeMuteContainerSublayoutBinding muteContainer;
    @NonNull public final View topSeparator;
    @NonNull public final View bottomSeparator;

    /**
     * Saves the arguments unchanged. Non-null values are assured only by going through bind.
     */
    public FollowNotMeHostFollowingOtherClientDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
            @NonNull LinearLayout actionContainer,
            @NonNull TextView actionLabel,
            @NonNull Button secondaryButton,
            @NonNull FollowMeMuteContainerSublayoutBinding muteContainer,
            @NonNull View topSeparator,
            @NonNull View bottomSeparator
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.clientDetailsItem = clientDetailsItem;
        this.actionContainer = actionContainer;
        this.actionLabel = actionLabel;
        this.secondaryButton = secondaryButton;
        this.muteContainer = muteContainer;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotMeHostFollowingOtherClientDetailsFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies layout params for the root while attach stays false. Adding is left to
        // the check below.
        View view = inflater.inflate(R.layout.Q0, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FollowNotMeHostFollowingOtherClientDetailsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID in its own local and leaves through missing, so no shared id
        // variable or labeled block is needed.
        int frameContainerId = R.id.W3;
        // Searches below rootView. The generic result is cast on assignment, so a view with this
        // ID of another type throws ClassCastException.
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, frameContainerId);
        if (frameContainer == null) return missing(frameContainerId, rootView);

        int clientDetailsItemId = R.id.t6;
        View clientDetailsItemView = ViewBindings.findChildViewById(rootView, clientDetailsItemId);
        if (clientDetailsItemView == null) return missing(clientDetailsItemId, rootView);
        // Built before the remaining lookups. If a later ID is missing, this nested binding is
        // discarded when missing is returned.
        FollowMeClientDetailsItemLayoutBinding clientDetailsItem = FollowMeClientDetailsItemLayoutBinding.bind(clientDetailsItemView);

        int actionContainerId = R.id.C9;
        LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, actionContainerId);
        if (actionContainer == null) return missing(actionContainerId, rootView);

        int actionLabelId = R.id.D9;
        TextView actionLabel = ViewBindings.findChildViewById(rootView, actionLabelId);
        if (actionLabel == null) return missing(actionLabelId, rootView);

        int secondaryButtonId = R.id.df;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, secondaryButtonId);
        if (secondaryButton == null) return missing(secondaryButtonId, rootView);

        int muteContainerId = R.id.Uf;
        View muteContainerView = ViewBindings.findChildViewById(rootView, muteContainerId);
        if (muteContainerView == null) return missing(muteContainerId, rootView);
        // Example: if R.id.Uf is absent, the first five lookups and the first nested bind have
        // already run, and missing receives Uf.
        FollowMeMuteContainerSublayoutBinding muteContainer = FollowMeMuteContainerSublayoutBinding.bind(muteContainerView);

        int topSeparatorId = R.id.Mo;
        View topSeparator = ViewBindings.findChildViewById(rootView, topSeparatorId);
        if (topSeparator == null) return missing(topSeparatorId, rootView);

        int bottomSeparatorId = R.id.No;
        View bottomSeparator = ViewBindings.findChildViewById(rootView, bottomSeparatorId);
        if (bottomSeparator == null) return missing(bottomSeparatorId, rootView);

        // The root is cast only here. A root that is not a ConstraintLayout throws
        // ClassCastException after every child was found.
        return new FollowNotMeHostFollowingOtherClientDetailsFragmentBinding(
                (ConstraintLayout) rootView,
                frameContainer,
                clientDetailsItem,
                actionContainer,
                actionLabel,
                secondaryButton,
                muteContainer,
                topSeparator,
                bottomSeparator
        );
    }

    /**
     * Shared error path. It turns the ID into its package:type/entry resource name and passes the
     * message to NullPointerStringThrower.throwNullPointer. Its return type matches bind, so each
     * failed lookup can write return missing(...). The null at the end is reached only if
     * throwNullPointer returns.
     */
    private static FollowNotMeHostFollowingOtherClientDetailsFragmentBinding missing(int id, @NonNull View rootView) {
        String name = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(name));
        return null;
    }
}
