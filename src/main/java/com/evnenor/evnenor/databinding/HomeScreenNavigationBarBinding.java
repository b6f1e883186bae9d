/*
 * Holds typed references to the navigation bar's views: a selection indicator, touch areas and
 * icons for four tabs, labels for three of them, and five guidelines. It has no inflate method; an
 * enclosing binding finds the bar view and passes it to bind. bind casts the root to
 * ConstraintLayoutCS, looks up each required child id in a fixed order, stops at the first missing
 * one and reports its resource name. Otherwise it builds an instance that stores the root both as
 * rootView and as barContainer.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ConstraintLayoutCS;

import unnamed.NullPointerStringThrower;

public final class HomeScreenNavigationBarBinding implements ViewBinding {
    /**
     * Same object as barContainer.
     */
    @NonNull
    public final ConstraintLayoutCS rootView;

    @NonNull
    public final TextView homeLabel;

    @NonNull
    public final TextView learnLabel;

    @NonNull
    public final AppCompatImageView homeIcon;

    /**
     * Touch areas are held as plain View references, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View homeTouchArea;

    @NonNull
    public final View libraryTouchArea;

    @NonNull
    public final AppCompatImageView learnIcon;

    @NonNull
    public final AppCompatImageView libraryIcon;

    /**
     * Guidelines are looked up like any other view, so a layout without one fails bind just as a
     * missing label would.
     */
    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline libraryGuideEnd;

    @NonNull
    public final Guideline libraryGuideStart;

    @NonNull
    public final TextView profileLabel;

    @NonNull
    public final AppCompatImageView profileIcon;

    @NonNull
    public final ConstraintLayoutCS barContainer;

    @NonNull
    public final Guideline learnGuideStart;

    @NonNull
    public final View learnTouchArea;

    @NonNull
    public final View profileTouchArea;

    /**
     * Found by R.id.ib, the first lookup in bind.
     */
    @NonNull
    public final View selectedIndicator;

    /**
     * Parameter order differs from the field order, and bind passes arguments by position; with
     * five View, five Guideline, four AppCompatImageView, three TextView and two
     * ConstraintLayoutCS parameters, a swap still compiles.
     */
    public HomeScreenNavigationBarBinding(
            @NonNull final ConstraintLayoutCS rootView, @NonNull final View selectedIndicator,
            @NonNull final ConstraintLayoutCS barContainer, @NonNull final TextView homeLabel,
            @NonNull final AppCompatImageView homeIcon, @NonNull final View homeTouchArea,
            @NonNull final View libraryTouchArea,
            @NonNull final AppCompatImageView libraryIcon,
            @NonNull final Guideline libraryGuideStart,
            @NonNull final Guideline libraryGuideEnd, @NonNull final View learnTouchArea,
            @NonNull final TextView learnLabel, @NonNull final AppCompatImageView learnIcon,
            @NonNull final Guideline learnGuideStart, @NonNull final Guideline guideTop,
            @NonNull final Guideline guideBottom, @NonNull final View profileTouchArea,
            @NonNull final TextView profileLabel,
            @NonNull final AppCompatImageView profileIcon) {
        this.rootView = rootView;
        this.homeLabel = homeLabel;
        this.learnLabel = learnLabel;
        this.homeIcon = homeIcon;
        this.homeTouchArea = homeTouchArea;
        this.libraryTouchArea = libraryTouchArea;
        this.learnIcon = learnIcon;
        this.libraryIcon = libraryIcon;
        this.guideBottom = guideBottom;
        this.guideTop = guideTop;
        this.libraryGuideEnd = libraryGuideEnd;
        this.libraryGuideStart = libraryGuideStart;
        this.profileLabel = profileLabel;
        this.profileIcon = profileIcon;
        this.barContainer = barContainer;
        this.learnGuideStart = learnGuideStart;
        this.learnTouchArea = learnTouchArea;
        this.profileTouchArea = profileTouchArea;
        this.selectedIndicator = selectedIndicator;
    }

    /**
     * Returns the ConstraintLayoutCS type directly, so callers need no cast.
     */
    @Override
    public ConstraintLayoutCS getRoot() {
        return rootView;
    }

    /**
     * Only bind is offered; the caller supplies a view it has already found, as the outer
     * home-screen binding does with R.id.Vg.
     */
    public static HomeScreenNavigationBarBinding bind(@NonNull final View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed and skips to the error message after
        // the block.
        missingId:
        {
            id = R.id.ib;
            final View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }
            // The cast comes after the first lookup, so a missing R.id.ib is reported before a
            // wrong root type could raise ClassCastException.
            final ConstraintLayoutCS constraintLayoutCS = (ConstraintLayoutCS) rootView;
            id = R.id.nb;
            final TextView homeLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeLabel == null) {
                break missingId;
            }
            id = R.id.ob;
            final AppCompatImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeIcon == null) {
                break missingId;
            }
            id = R.id.Pd;
            final View homeTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (homeTouchArea == null) {
                break missingId;
            }
            id = R.id.Td;
            final View libraryTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (libraryTouchArea == null) {
                break missingId;
            }
            id = R.id.Ud;
            final AppCompatImageView libraryIcon = ViewBindings.findChildViewById(rootView, id);
            if (libraryIcon == null) {
                break missingId;
            }
            // Example: if R.id.Zd is absent, the break leaves id = R.id.Zd, and the library
            // guideline is named in the message, while no later id is looked up.
            id = R.id.Zd;
            final Guideline libraryGuideStart = ViewBindings.findChildViewById(rootView, id);
            if (libraryGuideStart == null) {
                break missingId;
            }
            id = R.id.ae;
            final Guideline libraryGuideEnd = ViewBindings.findChildViewById(rootView, id);
            if (libraryGuideEnd == null) {
                break missingId;
            }
            id = R.id.de;
            final View learnTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (learnTouchArea == null) {
                break missingId;
            }
            id = R.id.ee;
            final TextView learnLabel = ViewBindings.findChildViewById(rootView, id);
            if (learnLabel == null) {
                break missingId;
            }
            id = R.id.fe;
            final AppCompatImageView learnIcon = ViewBindings.findChildViewById(rootView, id);
            if (learnIcon == null) {
                break missingId;
            }
            id = R.id.xf;
            final Guideline learnGuideStart = ViewBindings.findChildViewById(rootView, id);
            if (learnGuideStart == null) {
                break missingId;
            }
            id = R.id.wn;
            final Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }
            id = R.id.xn;
            final Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }
            id = R.id.ao;
            final View profileTouchArea = ViewBindings.findChildViewById(rootView, id);
            if (profileTouchArea == null) {
                break missingId;
            }
            id = R.id.ko;
            final TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileLabel == null) {
                break missingId;
            }
            id = R.id.lo;
            final AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) {
                break missingId;
            }

            // constraintLayoutCS is passed twice, once for rootView and once for barContainer.
            return new HomeScreenNavigationBarBinding(constraintLayoutCS, selectedIndicator,
                                                      constraintLayoutCS, homeLabel, homeIcon,
                                                      homeTouchArea, libraryTouchArea, libraryIcon,
                                                      libraryGuideStart, libraryGuideEnd,
                                                      learnTouchArea, learnLabel, learnIcon,
                                                      learnGuideStart, guideTop, guideBottom,
                                                      profileTouchArea, profileLabel, profileIcon);
        }
        // getResourceName gives the package:type/entry form of the id that failed.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, in which case the caller gets null
        // instead of a binding.
        return null;
    }
}
