/*
 * Holds typed references to the views of the home-page layout so callers can reach them without
 * repeated lookups. A caller either uses inflate, which inflates
 * R.layout.home_screen_home_page_layout, optionally adds it to a parent and then calls bind, or
 * calls bind directly on an existing root. bind looks up each required child by id in a fixed
 * order inside a labeled block. The first one not found breaks out with its id still held, and
 * that id's resource name goes into a "Missing required view" message. When every lookup succeeds,
 * the constructor stores each view in a public final field, with the included main-buttons view
 * wrapped in its own binding.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * Every field is final and assigned once from the constructor arguments, so the references held by
 * an instance never change after bind returns it.
 */
public final class HomeScreenHomePageLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same FrameLayout for contentFrame, so rootView and
     * contentFrame refer to one object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView featuredList;

    @NonNull
    public final TintableImageView tintedImage;

    @NonNull
    public final RecyclerView learnList;

    @NonNull
    public final RecyclerView libraryList;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * loadingIndicator (R.id.m2) and loadingSpinner (R.id.gv) share a type but are different views
     * found by different ids.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final CircularProgressIndicator loadingSpinner;

    /**
     * Holds the binding object built from the included view, not the included view itself.
     */
    @NonNull
    public final HomePageMainButtonsBinding mainButtons;

    @NonNull
    public final View overlay;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations, and bind passes them by
     * position. Several share a type (three RecyclerView, three AppCompatImageView, three
     * TextView, three View), so a swapped argument still compiles and stores the wrong view in a
     * field.
     */
    public HomeScreenHomePageLayoutBinding(
            @NonNull final FrameLayout rootView, @NonNull final View overlay,
            @NonNull final CircularProgressIndicator loadingIndicator,
            @NonNull final AppCompatImageView icon, @NonNull final View separatorTop,
            @NonNull final View separatorBottom, @NonNull final TintableImageView tintedImage,
            @NonNull final AppCompatImageView arrowImage,
            @NonNull final RecyclerView featuredList,
            @NonNull final ConstraintLayout headerLayout, @NonNull final AppCompatImageView closeImage,
            @NonNull final LinearLayout buttonsLayout, @NonNull final TextView titleText,
            @NonNull final HomePageMainButtonsBinding mainButtons,
            @NonNull final ScrollView scrollView, @NonNull final RecyclerView learnList,
            @NonNull final TextView subtitleText, @NonNull final Button actionButton,
            @NonNull final FrameLayout contentFrame,
            @NonNull final RecyclerView libraryList, @NonNull final ConstraintLayout footerLayout,
            @NonNull final CircularProgressIndicator loadingSpinner,
            @NonNull final TextView emptyText) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.loadingIndicator = loadingIndicator;
        this.icon = icon;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.tintedImage = tintedImage;
        this.arrowImage = arrowImage;
        this.featuredList = featuredList;
        this.headerLayout = headerLayout;
        this.closeImage = closeImage;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.mainButtons = mainButtons;
        this.scrollView = scrollView;
        this.learnList = learnList;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.libraryList = libraryList;
        this.footerLayout = footerLayout;
        this.loadingSpinner = loadingSpinner;
        this.emptyText = emptyText;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only lets the inflater give the root layout params; attaching is done by the
     * addView below, so the root is added at most once. parent must be non-null whenever
     * attachToParent is true.
     */
    public static HomeScreenHomePageLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.home_screen_home_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Returns a binding only when every required id is found under rootView; otherwise it reports
     * the first absent id.
     */
    public static HomeScreenHomePageLayoutBinding bind(@NonNull final View rootView) {
        // Each break happens right after id is set, so after a break id names the view that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the return at its end and falls through to the
        // error path below it.
        missingId:
        {
            id = R.id.K1;
            // ViewBindings.findChildViewById searches the children of rootView and yields null
            // when no view has that id.
            final View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // Example: if R.id.K1 is found but R.id.m2 is not, the break here leaves id = R.id.m2,
            // and no later id is looked up.
            id = R.id.m2;
            final CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.k7;
            final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.u7;
            final View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }
            id = R.id.v7;
            final View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }
            id = R.id.I7;
            final TintableImageView tintedImage = ViewBindings.findChildViewById(rootView, id);
            if (tintedImage == null) {
                break missingId;
            }
            id = R.id.J7;
            final AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.x8;
            final RecyclerView featuredList = ViewBindings.findChildViewById(rootView, id);
            if (featuredList == null) {
                break missingId;
            }
            id = R.id.y8;
            final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.W8;
            final AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.Oa;
            final LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = R.id.Vd;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.Re;
            // The included layout is first found as a plain View, so a missing include is reported
            // as R.id.Re before any binding is built from it.
            final View mainButtons = ViewBindings.findChildViewById(rootView, id);
            if (mainButtons == null) {
                break missingId;
            }
            // The constructor receives this binding rather than the raw view.
            final HomePageMainButtonsBinding binding_mainButtons =
                    HomePageMainButtonsBinding.bind(mainButtons);
            id = R.id.We;
            final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.Dm;
            final RecyclerView learnList = ViewBindings.findChildViewById(rootView, id);
            if (learnList == null) {
                break missingId;
            }
            id = R.id.Em;
            final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.yo;
            final Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root itself is cast and reused as contentFrame; a root of any other type raises
            // ClassCastException here, and only after every earlier view was found.
            final FrameLayout contentFrame = (FrameLayout) rootView;
            id = R.id.ev;
            final RecyclerView libraryList = ViewBindings.findChildViewById(rootView, id);
            if (libraryList == null) {
                break missingId;
            }
            id = R.id.fv;
            final ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.gv;
            final CircularProgressIndicator loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }
            id = R.id.hv;
            final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // contentFrame fills both the root slot and the contentFrame slot.
            return new HomeScreenHomePageLayoutBinding(contentFrame, overlay,
                                                       loadingIndicator, icon, separatorTop,
                                                       separatorBottom, tintedImage, arrowImage,
                                                       featuredList, headerLayout, closeImage,
                                                       buttonsLayout, titleText, binding_mainButtons,
                                                       scrollView, learnList, subtitleText,
                                                       actionButton, contentFrame,
                                                       libraryList, footerLayout, loadingSpinner,
                                                       emptyText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, in which case the caller gets null
        // instead of a binding.
        return null;
    }
}
