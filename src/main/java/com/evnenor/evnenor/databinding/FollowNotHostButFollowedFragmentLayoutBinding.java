/*
 * Binds the views of layout R.layout.M0 to thirteen final fields, including its ConstraintLayout
 * root. Two of the fields are nested bindings built from included sublayout views. inflate creates
 * the root, adds it to the parent if asked, then calls bind. bind finds each child ID in a fixed
 * order, converts the two included views into their own bindings as it reaches them, and on the
 * first ID with no view reports that ID's resource name instead of building an instance.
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
import com.evnenor.gui.views.TintableButton;

import unnamed.NullPointerStringThrower;

/**
 * All fields are public and final and set once by the constructor. Callers read them directly and
 * do not look views up again.
 */
public final class FollowNotHostButFollowedFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Holds a binding, not a view. It is made from the view with R.id.t6, so its own fields reach
     * into that included layout.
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
    public final TextView infoText;

    /**
     * Also a nested binding, built from the view with R.id.Uf.
     */
    @NonNull
    public final FollowMeMuteContainerSublayoutBinding muteContainer;

    @NonNull
    public final TintableButton optionButton;

    @NonNull
    public final LinearLayout optionContainer;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final Button footerButton;

    /**
     * Copies the arguments without checks. Non-null values are assured only when the instance
     * comes from bind.
     */
    public FollowNotHostButFollowedFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull FrameLayout frameContainer,
                                                         @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
                                                         @NonNull Button actionButton,
                                                         @NonNull LinearLayout actionContainer,
                                                         @NonNull TextView actionLabel,
                                                         @NonNull TextView infoText,
                                                         @NonNull FollowMeMuteContainerSublayoutBinding muteContainer,
                                                         @NonNull TintableButton optionButton,
                                                         @NonNull LinearLayout optionContainer,
                                                         @NonNull View topSeparator,
                                                         @NonNull View bottomSeparator,
                                                         @NonNull Button footerButton) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.clientDetailsItem = clientDetailsItem;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.actionLabel = actionLabel;
        this.infoText = infoText;
        this.muteContainer = muteContainer;
        this.optionButton = optionButton;
        this.optionContainer = optionContainer;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.footerButton = footerButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotHostButFollowedFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                        ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without adding it. The add is done separately just below.
        View root = inflater.inflate(R.layout.M0, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so the returned binding wraps the same root the parent now
        // holds.
        return bind(root);
    }

    @NonNull
    public static FollowNotHostButFollowedFragmentLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the error path below can name the one that failed.
        int id;
        // Each break skips the constructor call and reaches the code after the block, the only way
        // to get there.
        missingId:
        {
            id = R.id.W3;
            // findChildViewById searches the descendants of rootView. Assigning its generic result
            // to FrameLayout inserts a cast, so a wrong-typed view with this ID throws
            // ClassCastException.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;

            id = R.id.t6;
            View clientDetailsItemView = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsItemView == null) break missingId;
            // Only the null check on the included view belongs to this block. Any failure inside
            // the nested bind is handled by that class, not by a break here.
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

            id = R.id.wb;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) break missingId;

            id = R.id.Uf;
            View muteContainerView = ViewBindings.findChildViewById(rootView, id);
            if (muteContainerView == null) break missingId;
            // This nested binding is built before the remaining lookups run. If a later ID is
            // missing, this binding and the earlier one are discarded.
            FollowMeMuteContainerSublayoutBinding muteContainer = FollowMeMuteContainerSublayoutBinding.bind(muteContainerView);

            id = R.id.dn;
            TintableButton optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) break missingId;

            id = R.id.en;
            LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) break missingId;

            id = R.id.Mo;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) break missingId;

            id = R.id.No;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) break missingId;

            id = R.id.Ku;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) break missingId;

            // The cast requires the view given to bind to be a ConstraintLayout itself. The checks
            // above covered only its children.
            return new FollowNotHostButFollowedFragmentLayoutBinding(
                    (ConstraintLayout) rootView, frameContainer, clientDetailsItem, actionButton, actionContainer,
                    actionLabel, infoText, muteContainer, optionButton, optionContainer, topSeparator,
                    bottomSeparator, footerButton
            );
        }
        // Example: if only R.id.Ku is absent, the first twelve lookups and both nested binds
        // succeed, the last check breaks, and id is Ku when its resource name is built here.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns, and then null is returned to the caller.
        return null;
    }
}
