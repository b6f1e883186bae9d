/*
 * Holds typed references to the library page's three section frames, preview image, list container
 * and included toolbar. inflate inflates R.layout.home_screen_library_page_layout, optionally adds
 * it to a parent, and calls bind. bind looks up six ids in order, stops at the first missing one
 * and reports it by resource name. On success the toolbar view is wrapped by ToolBarBinding.bind,
 * and everything is stored in final fields.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.FrameLayoutCS;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class HomeScreenLibraryPageLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * firstSection, secondSection and thirdSection are FrameLayouts told apart only by R.id.I6,
     * R.id.J6 and R.id.K6.
     */
    @NonNull
    public final FrameLayout firstSection;

    @NonNull
    public final FrameLayout secondSection;

    @NonNull
    public final FrameLayout thirdSection;

    @NonNull
    public final TintableImageView previewImage;

    @NonNull
    public final FrameLayoutCS listContainer;

    /**
     * Binding of the included toolbar rather than the toolbar view itself.
     */
    @NonNull
    public final ToolBarBinding toolBar;

    /**
     * The three section parameters share a type, so their order must match bind's positional call.
     */
    public HomeScreenLibraryPageLayoutBinding(
            @NonNull final FrameLayout rootView, @NonNull final FrameLayout firstSection,
            @NonNull final FrameLayout secondSection, @NonNull final FrameLayout thirdSection,
            @NonNull final TintableImageView previewImage,
            @NonNull final FrameLayoutCS listContainer, @NonNull final ToolBarBinding toolBar) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.previewImage = previewImage;
        this.listContainer = listContainer;
        this.toolBar = toolBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params; addView attaches the root and needs a non-null
     * parent when attachToParent is true.
     */
    public static HomeScreenLibraryPageLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent,
                                                             final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.home_screen_library_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if all six ids are found under rootView and rootView is a
     * FrameLayout.
     */
    public static HomeScreenLibraryPageLayoutBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.I6;
            final FrameLayout firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }
            id = R.id.J6;
            final FrameLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }
            id = R.id.K6;
            final FrameLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }
            id = R.id.I7;
            final TintableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.Pt;
            final FrameLayoutCS listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.Xt;
            final View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Runs only after the toolbar view is confirmed present; the resulting binding
            // replaces the raw view in the constructor call.
            final ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

            // A root that is not a FrameLayout raises ClassCastException here.
            return new HomeScreenLibraryPageLayoutBinding((FrameLayout) rootView, firstSection,
                                                          secondSection, thirdSection, previewImage,
                                                          listContainer, binding_toolBar);
        }
        // id still holds the lookup that failed, so the message names that view.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally.
        return null;
    }
}
