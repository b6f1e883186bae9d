/*
 * Binds the views of layout R.layout.P0 to twelve final fields: a ConstraintLayout root, a nested
 * binding of an included details item, and ten other views including buttons, labels, containers
 * and separators. inflate inflates the root, adds it to the parent when asked, and hands it to
 * bind. bind checks each child ID in a fixed order and builds the nested binding when it reaches
 * the included view. It constructs the instance only if every lookup succeeds; otherwise it
 * reports the resource name of the first missing ID.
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
 * Fields are public and final and set only by the constructor, so callers reach views through them
 * without searching again.
 */
public final class FollowNotMeHostDetailsFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * A nested binding made from the view with R.id.t6, exposing that included layout's children
     * as its own fields.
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
     * Typed as TintableButton, so the view with R.id.dn must be that class or a subclass.
     */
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
     * Takes every view already resolved and stores it with no checks. bind is the only place shown
     * that guarantees them.
     */
    public FollowNotMeHostDetailsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull FrameLayout frameContainer,
                                                       @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
                                                       @NonNull Button actionButton,
                                                       @NonNull LinearLayout actionContainer,
                                                       @NonNull TextView actionLabel,
                                                       @NonNull TextView infoText,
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
        this.optionButton = optionButton;
        this.optionContainer = optionContainer;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.footerButton = footerButton;
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowNotMeHostDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                      ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params at this point. Attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.P0, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException. When false,
        // the root is returned unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the optional add means the returned object wraps the view the parent now
        // holds.
        return bind(root);
    }

    @NonNull
    public static FollowNotMeHostDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the failing ID.
        int id;
        // A break from this block skips the return and continues at the resource-name lookup that
        // follows.
        missingId:
        {
            id = R.id.W3;
            // findChildViewById looks only under rootView. The assignment casts the result to
            // FrameLayout, so a view of another class with this ID throws ClassCastException.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;

            id = R.id.t6;
            View clientDetailsItemView = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsItemView == null) break missingId;
            // Built as soon as its view is found, before the later lookups. If one of those fails,
            // this nested binding is discarded.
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

            // Reached only when all eleven children were found. This cast then also requires the
            // root itself to be a ConstraintLayout.
            return new FollowNotMeHostDetailsFragmentLayoutBinding(
                    (ConstraintLayout) rootView, frameContainer, clientDetailsItem, actionButton, actionContainer,
                    actionLabel, infoText, optionButton, optionContainer, topSeparator, bottomSeparator, footerButton
            );
        }
        // Example: if R.id.en is absent but everything before it is present, eight lookups and the
        // nested bind succeed, the ninth breaks, and en's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns, giving the caller null.
        return null;
    }
}
