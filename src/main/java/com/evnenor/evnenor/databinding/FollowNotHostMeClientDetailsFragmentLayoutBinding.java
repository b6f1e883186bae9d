/*
 * Binds the views of layout R.layout.N0, a ConstraintLayout root and eight children, to final
 * fields. Two of the children are kept as nested bindings of included sublayouts. inflate produces
 * the root, adds it to the parent when requested, and passes it to bind. bind resolves the IDs one
 * after another and either constructs the binding from all of them or, at the first missing ID,
 * builds a message from that ID's resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fields are public and final, filled once by the constructor, so the binding never switches to
 * other views.
 */
public final class FollowNotHostMeClientDetailsFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * A binding made from the view with R.id.t6, giving typed access to that included layout's own
     * children.
     */
    @NonNull
    public final FollowMeClientDetailsItemLayoutBinding clientDetailsItem;

    @NonNull
    public final TextView infoText;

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

    /**
     * Stores what it is given without checking. bind is what ensures each argument came from a
     * successful lookup.
     */
    public FollowNotHostMeClientDetailsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                             @NonNull FrameLayout frameContainer,
                                                             @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
                                                             @NonNull TextView infoText,
                                                             @NonNull FollowMeMuteContainerSublayoutBinding muteContainer,
                                                             @NonNull TintableButton optionButton,
                                                             @NonNull LinearLayout optionContainer,
                                                             @NonNull View topSeparator,
                                                             @NonNull View bottomSeparator) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.clientDetailsItem = clientDetailsItem;
        this.infoText = infoText;
        this.muteContainer = muteContainer;
        this.optionButton = optionButton;
        this.optionContainer = optionContainer;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotHostMeClientDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                            ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its layout params but is not attached yet. The
        // add happens below only if requested.
        View root = inflater.inflate(R.layout.N0, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowNotHostMeClientDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the missing view.
        int id;
        // Labeled block. Breaking out bypasses the return at its end and goes straight to the
        // error path below.
        missingId:
        {
            id = R.id.W3;
            // Searches the children of rootView. The generic result is cast to FrameLayout on
            // assignment, so a matching ID on another view type throws ClassCastException.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;

            id = R.id.t6;
            View clientDetailsItemView = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsItemView == null) break missingId;
            // Hands the found view to the nested binding's bind. That call does its own lookups
            // inside the included layout.
            FollowMeClientDetailsItemLayoutBinding clientDetailsItem = FollowMeClientDetailsItemLayoutBinding.bind(clientDetailsItemView);

            id = R.id.wb;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) break missingId;

            id = R.id.Uf;
            View muteContainerView = ViewBindings.findChildViewById(rootView, id);
            if (muteContainerView == null) break missingId;
            // Built before the last four lookups, so if any of those IDs is missing, this nested
            // binding is thrown away.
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

            // Only the children were checked. This cast fails with ClassCastException unless the
            // root itself is a ConstraintLayout.
            return new FollowNotHostMeClientDetailsFragmentLayoutBinding(
                    (ConstraintLayout) rootView, frameContainer, clientDetailsItem, infoText, muteContainer,
                    optionButton, optionContainer, topSeparator, bottomSeparator
            );
        }
        // Example: if R.id.wb and R.id.Mo are both missing, the wb check breaks first, so only
        // wb's package:type/entry name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Returns null only when throwNullPointer comes back normally.
        return null;
    }
}
