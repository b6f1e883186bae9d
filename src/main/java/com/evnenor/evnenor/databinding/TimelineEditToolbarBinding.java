/*
 * Holds typed references to the timeline editing toolbar's views, with a TimelineEditingBar as the
 * root. The children are sixteen image buttons, a spacer, a track view, a slider and an overlay
 * view. inflate and inflateWithParent build the R.layout.N3 hierarchy and pass its root to bind.
 * bind looks each child up by id in a fixed order and builds the binding only once all of them are
 * found. The toolbar and editingBar fields both point at that root, and getRoot returns it.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.slider.Slider;
import com.weltaren.animationscreen.timeline.views.TimelineEditingBar;

import unnamed.NullPointerStringThrower;

/**
 * Every field is final and is set once by the constructor; none is reassigned afterward.
 */
public final class TimelineEditToolbarBinding implements ViewBinding {

    /**
     * getRoot returns this field. bind fills it by casting the root view to TimelineEditingBar.
     */
    public final TimelineEditingBar toolbar;

    /**
     * toolIcon1 through toolIcon16 are looked up in numeric order, starting with R.id.t5. Each
     * lookup runs only after the previous one succeeded.
     */
    public final TintableImageView toolIcon1;

    public final TintableImageView toolIcon2;

    public final TintableImageView toolIcon3;

    public final TintableImageView toolIcon4;

    public final TintableImageView toolIcon5;

    public final TintableImageView toolIcon6;

    /**
     * In the lookup order, this sits between toolIcon6 and toolIcon7. It is cast to
     * android.widget.Space, so any other view class under R.id.i9 fails the cast with
     * ClassCastException.
     */
    public final Space spacer;

    public final TintableImageView toolIcon7;

    public final TintableImageView toolIcon8;

    public final TintableImageView toolIcon9;

    public final TintableImageView toolIcon10;

    public final TintableImageView toolIcon11;

    public final TintableImageView toolIcon12;

    public final TintableImageView toolIcon13;

    public final TintableImageView toolIcon14;

    public final TintableImageView toolIcon15;

    public final TintableImageView toolIcon16;

    /**
     * This is the same object as toolbar, because bind also casts rootView for this field.
     */
    public final TimelineEditingBar editingBar;

    /**
     * This is typed as a plain View, so bind accepts any view class under R.id.zu without a cast.
     */
    public final View trackView;

    /**
     * This is the Material Slider found by R.id.uw. The cast throws if that id belongs to another
     * view class.
     */
    public final Slider slider;

    /**
     * This plain View under R.id.vw is the last lookup. The binding is built only after it
     * succeeds.
     */
    public final View overlayView;

    /**
     * Copies each argument into the field of the same name, with no checks. bind supplies non-null
     * children. A direct caller must keep the positional order, in which spacer comes between
     * toolIcon6 and toolIcon7 and editingBar follows toolIcon16.
     */
    public TimelineEditToolbarBinding(TimelineEditingBar toolbar, TintableImageView toolIcon1, TintableImageView toolIcon2, TintableImageView toolIcon3, TintableImageView toolIcon4, TintableImageView toolIcon5, TintableImageView toolIcon6, Space spacer, TintableImageView toolIcon7, TintableImageView toolIcon8, TintableImageView toolIcon9, TintableImageView toolIcon10, TintableImageView toolIcon11, TintableImageView toolIcon12, TintableImageView toolIcon13, TintableImageView toolIcon14, TintableImageView toolIcon15, TintableImageView toolIcon16, TimelineEditingBar editingBar, View trackView, Slider slider, View overlayView) {
        this.toolbar = toolbar;
        this.toolIcon1 = toolIcon1;
        this.toolIcon2 = toolIcon2;
        this.toolIcon3 = toolIcon3;
        this.toolIcon4 = toolIcon4;
        this.toolIcon5 = toolIcon5;
        this.toolIcon6 = toolIcon6;
        this.spacer = spacer;
        this.toolIcon7 = toolIcon7;
        this.toolIcon8 = toolIcon8;
        this.toolIcon9 = toolIcon9;
        this.toolIcon10 = toolIcon10;
        this.toolIcon11 = toolIcon11;
        this.toolIcon12 = toolIcon12;
        this.toolIcon13 = toolIcon13;
        this.toolIcon14 = toolIcon14;
        this.toolIcon15 = toolIcon15;
        this.toolIcon16 = toolIcon16;
        this.editingBar = editingBar;
        this.trackView = trackView;
        this.slider = slider;
        this.overlayView = overlayView;
    }

    /**
     * Each nested if runs the next lookup only when the previous view was found. id is reassigned
     * just before each lookup, so after the first null it still holds that view's id. For example,
     * if R.id.Ra is absent, toolIcon1 to toolIcon6 and spacer succeed, id becomes R.id.Ra, the
     * lookup returns null, and control drops to the error message naming R.id.Ra.
     */
    public static TimelineEditToolbarBinding bind(View rootView) {
        int id = R.id.t5;
        TintableImageView toolIcon1 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
        if (toolIcon1 != null) {
            id = R.id.g6;
            TintableImageView toolIcon2 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolIcon2 != null) {
                id = R.id.h6;
                TintableImageView toolIcon3 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                if (toolIcon3 != null) {
                    id = R.id.j6;
                    TintableImageView toolIcon4 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (toolIcon4 != null) {
                        id = R.id.B8;
                        TintableImageView toolIcon5 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (toolIcon5 != null) {
                            id = R.id.T8;
                            TintableImageView toolIcon6 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (toolIcon6 != null) {
                                id = R.id.i9;
                                Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                if (spacer != null) {
                                    id = R.id.Ra;
                                    TintableImageView toolIcon7 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (toolIcon7 != null) {
                                        id = R.id.cb;
                                        TintableImageView toolIcon8 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (toolIcon8 != null) {
                                            id = R.id.qf;
                                            TintableImageView toolIcon9 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (toolIcon9 != null) {
                                                id = R.id.zf;
                                                TintableImageView toolIcon10 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (toolIcon10 != null) {
                                                    id = R.id.oh;
                                                    TintableImageView toolIcon11 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolIcon11 != null) {
                                                        id = R.id.bl;
                                                        TintableImageView toolIcon12 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (toolIcon12 != null) {
                                                            id = R.id.Fo;
                                                            TintableImageView toolIcon13 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (toolIcon13 != null) {
                                                                id = R.id.Bq;
                                                                TintableImageView toolIcon14 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (toolIcon14 != null) {
                                                                    id = R.id.Sq;
                                                                    TintableImageView toolIcon15 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolIcon15 != null) {
                                                                        id = R.id.Uq;
                                                                        TintableImageView toolIcon16 = (TintableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolIcon16 != null) {
                                                                            // The root is cast here, only after all sixteen
                                                                            // icons are found. A missing icon is therefore
                                                                            // reported before a root of the wrong type, and the
                                                                            // trackView, slider and overlay lookups run only
                                                                            // after this cast succeeds.
                                                                            TimelineEditingBar editingBar = (TimelineEditingBar) rootView;
                                                                            id = R.id.zu;
                                                                            View trackView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (trackView != null) {
                                                                                id = R.id.uw;
                                                                                Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
                                                                                if (slider != null) {
                                                                                    id = R.id.vw;
                                                                                    View overlayView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (overlayView != null) {
                                                                                        // rootView is cast a second time for toolbar.
                                                                                        // Because both casts target the same object and the
                                                                                        // same type, they succeed or fail together.
                                                                                        return new TimelineEditToolbarBinding((TimelineEditingBar) rootView, toolIcon1, toolIcon2, toolIcon3, toolIcon4, toolIcon5, toolIcon6, spacer, toolIcon7, toolIcon8, toolIcon9, toolIcon10, toolIcon11, toolIcon12, toolIcon13, toolIcon14, toolIcon15, toolIcon16, editingBar, trackView, slider, overlayView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only on a failed lookup. The resource name of the id still in the
        // variable is appended to the message.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // This is reached only if throwNullPointer returns, which leaves the caller of bind with
        // null.
        return null;
    }

    /**
     * Inflates with a null parent, so the root is never attached, and its layout attributes
     * produce no parent-generated LayoutParams.
     */
    public static TimelineEditToolbarBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates R.layout.N3 against parent without attaching it, then adds the root itself when
     * attachToParent is true, so parent must be non-null in that case. bind runs last, after any
     * attach.
     */
    public static TimelineEditToolbarBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.N3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TimelineEditingBar getRoot() {
        // Returns the TimelineEditingBar root, which is the same object as editingBar.
        return this.toolbar;
    }
}
