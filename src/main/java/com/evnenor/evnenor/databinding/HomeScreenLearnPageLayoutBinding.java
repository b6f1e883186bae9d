/*
 * Holds typed references to the learn page's views: a loading indicator, an icon, two cards, three
 * buttons, a lesson list, an observable scroll view, two text views and a content frame. inflate
 * inflates R.layout.home_screen_learn_page_layout, optionally adds it to the given parent, and
 * passes the root to bind. bind looks up thirteen child ids in a fixed order and stops at the
 * first missing one, putting its resource name into an error message. On success, the root cast to
 * FrameLayout and the found views go to the constructor.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.FrameLayoutCS;
import com.evnenor.gui.fragments.ObservableScrollView;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class HomeScreenLearnPageLayoutBinding implements ViewBinding {
    /**
     * Root of the page; here contentFrame is a separate child found by R.id.Pt, not the root
     * itself.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TintableImageView bannerImage;

    /**
     * A FrameLayoutCS child, distinct from rootView.
     */
    @NonNull
    public final FrameLayoutCS contentFrame;

    /**
     * firstCard (R.id.H7) and secondCard (R.id.Sa) share a type; only their ids tell them apart.
     */
    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final RecyclerView lessonList;

    /**
     * Typed as ObservableScrollView, so the view at R.id.Sd must be that class or a subclass;
     * otherwise the assignment from findChildViewById raises ClassCastException.
     */
    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button thirdButton;

    /**
     * Parameter order differs from the field order; the three Button, two MaterialCardView and two
     * TextView parameters can be swapped without a compile error.
     */
    public HomeScreenLearnPageLayoutBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final CircularProgressIndicator loadingIndicator,
            @NonNull final AppCompatImageView iconImage,
            @NonNull final MaterialCardView firstCard,
            @NonNull final TintableImageView bannerImage, @NonNull final Button firstButton,
            @NonNull final RecyclerView lessonList,
            @NonNull final MaterialCardView secondCard, @NonNull final Button secondButton,
            @NonNull final ObservableScrollView scrollView, @NonNull final TextView titleText,
            @NonNull final TextView descriptionText, @NonNull final Button thirdButton,
            @NonNull final FrameLayoutCS contentFrame) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.iconImage = iconImage;
        this.firstCard = firstCard;
        this.bannerImage = bannerImage;
        this.firstButton = firstButton;
        this.lessonList = lessonList;
        this.secondCard = secondCard;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.thirdButton = thirdButton;
        this.contentFrame = contentFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params to the inflater; attaching goes through addView,
     * which needs a non-null parent when attachToParent is true.
     */
    public static HomeScreenLearnPageLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                           @Nullable final ViewGroup parent,
                                                           final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.home_screen_learn_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only inside the constructor call, after every lookup has succeeded.
     */
    public static HomeScreenLearnPageLayoutBinding bind(@NonNull final View rootView) {
        int id;
        // A break leaves id holding the id that was just looked up and skips straight to the error
        // message.
        missingId:
        {
            // R.id.m2, R.id.k7 and R.id.I7 are also looked up by the home-page binding; each
            // search is confined to its own rootView, so the same id in another layout does not
            // interfere.
            id = R.id.m2;
            final CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.k7;
            final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.H7;
            final MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = R.id.I7;
            final TintableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.M7;
            final Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.V9;
            final RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
            if (lessonList == null) {
                break missingId;
            }
            id = R.id.Sa;
            final MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            id = R.id.Fd;
            final Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.Sd;
            final ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.ti;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.zi;
            final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.Sr;
            final Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            id = R.id.Pt;
            // Example: if every id up to R.id.Sr is found but R.id.Pt is not, the break here
            // leaves id = R.id.Pt and no binding is built.
            final FrameLayoutCS contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // A root that is not a FrameLayout raises ClassCastException at this cast.
            return new HomeScreenLearnPageLayoutBinding((FrameLayout) rootView, loadingIndicator,
                                                        iconImage, firstCard, bannerImage,
                                                        firstButton, lessonList, secondCard,
                                                        secondButton, scrollView, titleText,
                                                        descriptionText, thirdButton, contentFrame);
        }
        // getResourceName gives the package:type/entry form of the id that failed.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, so the caller gets null.
        return null;
    }
}
