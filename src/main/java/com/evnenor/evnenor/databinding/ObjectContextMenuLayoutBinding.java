/*
 * Gives typed access to a view tree whose root is a LinearLayout and which holds five
 * TintableImageView icons, two separator Views and three ColorPickerButton children. The class has
 * no inflate method: a caller inflates the layout and passes the root to bind. bind finds the ten
 * children by id in a fixed order, stops at the first one missing, and otherwise passes them by
 * position to the constructor. The fields are final and set once, and getRoot returns the root.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

/**
 * Holds final references to the children of one bound tree. They are fixed when bind builds the
 * instance.
 */
public final class ObjectContextMenuLayoutBinding implements ViewBinding {
    /**
     * The three pickers come from R.id.g9 (one), R.id.mp (two) and R.id.Is (three). Each is cast
     * to ColorPickerButton, so a view of another type with one of these ids throws a
     * ClassCastException.
     */
    public final ColorPickerButton colorPickerOne;
    public final ColorPickerButton colorPickerThree;
    public final ColorPickerButton colorPickerTwo;
    /**
     * The five icons come from R.id.k6 (one), Fh (two), Gh (three), Ih (four) and Kh (five).
     */
    public final TintableImageView iconFive;
    public final TintableImageView iconFour;
    public final TintableImageView iconOne;
    public final TintableImageView iconThree;
    public final TintableImageView iconTwo;
    /**
     * separatorOne is found by R.id.l6 and separatorTwo by R.id.Lh. Both are kept as plain View
     * with no type check.
     */
    public final View separatorOne;
    public final View separatorTwo;
    public final LinearLayout rootLayout;

    /**
     * Parameters follow bind's lookup order, in which icons, separators and pickers are
     * interleaved. They are stored without null checks, so only bind guarantees that every field
     * is non-null.
     */
    public ObjectContextMenuLayoutBinding(LinearLayout rootLayout2, TintableImageView iconOne2, View separatorOne2, ColorPickerButton colorPickerOne2, TintableImageView iconTwo2, TintableImageView iconThree2, TintableImageView iconFour2, TintableImageView iconFive2, View separatorTwo2, ColorPickerButton colorPickerTwo2, ColorPickerButton colorPickerThree2) {
        this.rootLayout = rootLayout2;
        this.iconOne = iconOne2;
        this.separatorOne = separatorOne2;
        this.colorPickerOne = colorPickerOne2;
        this.iconTwo = iconTwo2;
        this.iconThree = iconThree2;
        this.iconFour = iconFour2;
        this.iconFive = iconFive2;
        this.separatorTwo = separatorTwo2;
        this.colorPickerTwo = colorPickerTwo2;
        this.colorPickerThree = colorPickerThree2;
    }

    /**
     * Each id is stored in viewId before its lookup. The first lookup that returns null drops
     * control through every enclosing if, so viewId names that child. For example, a missing
     * R.id.Ih skips the Kh, Lh, mp and Is lookups.
     */
    public static ObjectContextMenuLayoutBinding bind(View rootView) {
        View view = rootView;
        int viewId = R.id.k6;
        TintableImageView iconOne2 = (TintableImageView) ViewBindings.findChildViewById(view, R.id.k6);
        if (iconOne2 != null) {
            viewId = R.id.l6;
            View separatorOne2 = ViewBindings.findChildViewById(view, R.id.l6);
            if (separatorOne2 != null) {
                viewId = R.id.g9;
                ColorPickerButton colorPickerOne2 = (ColorPickerButton) ViewBindings.findChildViewById(view, R.id.g9);
                if (colorPickerOne2 != null) {
                    viewId = R.id.Fh;
                    TintableImageView iconTwo2 = (TintableImageView) ViewBindings.findChildViewById(view, R.id.Fh);
                    if (iconTwo2 != null) {
                        viewId = R.id.Gh;
                        TintableImageView iconThree2 = (TintableImageView) ViewBindings.findChildViewById(view, R.id.Gh);
                        if (iconThree2 != null) {
                            viewId = R.id.Ih;
                            TintableImageView iconFour2 = (TintableImageView) ViewBindings.findChildViewById(view, R.id.Ih);
                            if (iconFour2 != null) {
                                viewId = R.id.Kh;
                                TintableImageView iconFive2 = (TintableImageView) ViewBindings.findChildViewById(view, R.id.Kh);
                                if (iconFive2 != null) {
                                    viewId = R.id.Lh;
                                    View separatorTwo2 = ViewBindings.findChildViewById(view, R.id.Lh);
                                    if (separatorTwo2 != null) {
                                        viewId = R.id.mp;
                                        ColorPickerButton colorPickerTwo2 = (ColorPickerButton) ViewBindings.findChildViewById(view, R.id.mp);
                                        if (colorPickerTwo2 != null) {
                                            viewId = R.id.Is;
                                            ColorPickerButton colorPickerThree2 = (ColorPickerButton) ViewBindings.findChildViewById(view, R.id.Is);
                                            if (colorPickerThree2 != null) {
                                                // The root is cast to LinearLayout only after all
                                                // ten children have been found. A root of another
                                                // type fails here with a ClassCastException.
                                                return new ObjectContextMenuLayoutBinding((LinearLayout) view, iconOne2, separatorOne2, colorPickerOne2, iconTwo2, iconThree2, iconFour2, iconFive2, separatorTwo2, colorPickerTwo2, colorPickerThree2);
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
        // Reports the first required view that could not be found.
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Reached only after a failed lookup. The message names viewId's resource entry, and the
        // null return is what callers get only if throwNullPointer returns normally.
        return null;
    }

    /**
     * Returns the LinearLayout stored from bind's root, narrowing the View return type of
     * ViewBinding.getRoot.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
