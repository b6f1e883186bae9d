/*
 * Holds typed references to the views of the outer home-screen layout, including its navigation
 * bar as a nested binding. The one-argument inflate forwards to the three-argument form with no
 * parent and no attachment, which inflates R.layout.home_screen_layout and hands the root to bind.
 * bind finds each required child by id in a fixed order, stops at the first one missing and
 * reports that id by resource name. Otherwise it builds an instance whose field references never
 * change.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.NonTouchableView;
import com.evnenor.gui.views.ResizeEventView;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class HomeScreenLayoutBinding implements ViewBinding {
    /**
     * Same object as contentLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Binding of the included navigation bar, built through HomeScreenNavigationBarBinding.bind
     * while this class's bind runs.
     */
    @NonNull
    public final HomeScreenNavigationBarBinding navigationBar;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final TintableImageView backgroundImage;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final ResizeEventView resizeView;

    @NonNull
    public final NonTouchableView touchBlocker;

    @NonNull
    public final TextView versionText;

    /**
     * Parameter order differs from the field order, and bind passes arguments by position; with
     * five FrameLayout parameters, a swap would still compile.
     */
    public HomeScreenLayoutBinding(@NonNull final FrameLayout rootView,
                                   @NonNull final FrameLayout backgroundLayout,
                                   @NonNull final FrameLayout contentLayout,
                                   @NonNull final NonTouchableView touchBlocker,
                                   @NonNull final TintableImageView backgroundImage,
                                   @NonNull final FrameLayout overlayLayout,
                                   @NonNull final AppCompatImageView logoImage,
                                   @NonNull final TextView versionText,
                                   @NonNull final HomeScreenNavigationBarBinding navigationBar,
                                   @NonNull final TextView headerText,
                                   @NonNull final ResizeEventView resizeView,
                                   @NonNull final FrameLayout footerLayout) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.contentLayout = contentLayout;
        this.touchBlocker = touchBlocker;
        this.backgroundImage = backgroundImage;
        this.overlayLayout = overlayLayout;
        this.logoImage = logoImage;
        this.versionText = versionText;
        this.navigationBar = navigationBar;
        this.headerText = headerText;
        this.resizeView = resizeView;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to derive layout params from, and nothing
     * is attached.
     */
    public static HomeScreenLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeScreenLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        // Passing false leaves attaching to the addView below; parent must be non-null if
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.home_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every listed id under rootView, and requires rootView itself to be a FrameLayout.
     */
    public static HomeScreenLayoutBinding bind(@NonNull final View rootView) {
        int id;
        // A break from this block keeps the id that failed and jumps to the error message after
        // the block.
        missingId:
        {
            id = R.id.y;
            final FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }
            // The root is cast before touchBlocker is looked up, so a root that is not a
            // FrameLayout raises ClassCastException even if later views are missing.
            final FrameLayout contentLayout = (FrameLayout) rootView;
            id = R.id.sb;
            final NonTouchableView touchBlocker = ViewBindings.findChildViewById(rootView, id);
            if (touchBlocker == null) {
                break missingId;
            }
            id = R.id.Ye;
            final TintableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.Ze;
            final FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.af;
            final AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.bf;
            final TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }
            id = R.id.Vg;
            // Found as a plain View, so a missing bar is reported as R.id.Vg before it is bound.
            final View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // HomeScreenNavigationBarBinding.bind casts this view to ConstraintLayoutCS and checks
            // its own required ids, so a wrong type or a missing child inside the bar fails during
            // this call.
            final HomeScreenNavigationBarBinding binding_navigationBar =
                    HomeScreenNavigationBarBinding.bind(navigationBar);
            id = R.id.th;
            final TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.fn;
            final ResizeEventView resizeView = ViewBindings.findChildViewById(rootView, id);
            if (resizeView == null) {
                break missingId;
            }
            id = R.id.Tq;
            final FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // contentLayout fills both the root slot and the contentLayout slot.
            return new HomeScreenLayoutBinding(contentLayout, backgroundLayout,
                                               contentLayout, touchBlocker, backgroundImage,
                                               overlayLayout, logoImage, versionText,
                                               binding_navigationBar, headerText, resizeView,
                                               footerLayout);
        }
        // Example: a layout lacking R.id.Tq reaches here with id = R.id.Tq, and the message ends
        // with that id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, in which case the caller gets null.
        return null;
    }
}
