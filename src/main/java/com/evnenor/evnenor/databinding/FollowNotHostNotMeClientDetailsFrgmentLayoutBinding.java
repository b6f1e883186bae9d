/*
 * Binds the views of layout R.layout.O0 to final fields: a ConstraintLayout root, ten children,
 * and one nested binding for an included details item. Callers use inflate, which inflates,
 * optionally adds the root to a parent and then binds, or call bind on a root they already have.
 * bind looks up eleven child IDs, starting with a background view, in a fixed order. The first ID
 * with no view ends the lookup, and its resource name goes into the error message.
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
 * Every field is public, final and assigned once, so the binding stays with the views it was
 * created for.
 */
public final class FollowNotHostNotMeClientDetailsFrgmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The first view bind looks up, under R.id.e2, so a layout without it fails before any other
     * lookup runs.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * A nested binding made from the view with R.id.t6, not the raw view.
     */
    @NonNull
    public final FollowMeClientDetailsItemLayoutBinding clientDetailsItem;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final Button footerButton;

    /**
     * Stores the arguments as they are. Only bind ensures none of them is null.
     */
    public FollowNotHostNotMeClientDetailsFrgmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                               @NonNull View backgroundView,
                                                               @NonNull FrameLayout frameContainer,
                                                               @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
                                                               @NonNull Button actionButton,
                                                               @NonNull LinearLayout actionContainer,
                                                               @NonNull TextView actionLabel,
                                                               @NonNull Button secondaryButton,
                                                               @NonNull View topSeparator,
                                                               @NonNull View bottomSeparator,
                                                               @NonNull Button footerButton) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.frameContainer = frameContainer;
        this.clientDetailsItem = clientDetailsItem;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.actionLabel = actionLabel;
        this.secondaryButton = secondaryButton;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.footerButton = footerButton;
    }

    /**
     * Returns the ConstraintLayout root that a caller shows or attaches.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotHostNotMeClientDetailsFrgmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                              ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root layout params from parent while
        // leaving the add to the branch below.
        View root = inflater.inflate(R.layout.O0, parent, false);
        // parent must not be null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowNotHostNotMeClientDetailsFrgmentLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break it names the view that was not
        // found.
        int id;
        // A break leaves this labeled block before its return and runs the error path below.
        missingId:
        {
            id = R.id.e2;
            // Searches the descendants of rootView. Because the result is generic, a view with
            // this ID is accepted as a plain View whatever its class.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) break missingId;

            id = R.id.W3;
            // Here the assignment casts to FrameLayout, so a view with this ID of another class
            // throws ClassCastException instead of breaking.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;

            id = R.id.t6;
            View clientDetailsItemView = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsItemView == null) break missingId;
            // The nested bind call handles the included layout's own children. This block only
            // checks that the included view exists.
            FollowMeClientDetailsItemLayoutBinding clientDetailsItem = FollowMeClientDetailsItemLayoutBinding.bind(clientDetailsItemView);

            id = R.id.B9;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = R.id.C9;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) break missingId;

            id = R.id.D9;
            TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) break missingId;

            id = R.id.df;
            // Typed as Button, so the view with R.id.df must be a Button or a subclass.
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) break missingId;

            id = R.id.Mo;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) break missingId;

            id = R.id.No;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) break missingId;

            id = R.id.Ku;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) break missingId;

            // The root is cast without a prior check. A root that is not a ConstraintLayout throws
            // ClassCastException here even though every child was found.
            return new FollowNotHostNotMeClientDetailsFrgmentLayoutBinding(
                    (ConstraintLayout) rootView, backgroundView, frameContainer, clientDetailsItem, actionButton,
                    actionContainer, actionLabel, secondaryButton, topSeparator, bottomSeparator, footerButton
            );
        }
        // Example: if only R.id.e2 is missing, the very first check breaks with id equal to e2, no
        // other lookup runs, and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only when throwNullPointer returns, and the caller then receives null.
        return null;
    }
}
