/*
 * Holds color state lists read from a view's styled attributes and applies the color matching the
 * view's current drawable state. loadAttributes reads them once, subclasses add lists by
 * overriding readAttributes, and views call the apply methods whenever their state changes.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;

public class TintableViewHelper {

    public ColorStateList alphaTint = null;

    public ColorStateList backgroundTint = null;

    // Only the alpha channel of the state color is used, as the view's alpha
    public void applyAlpha(View view) {
        if (canTint(view, alphaTint)) {
            // A state missing from the list yields transparent and so alpha 0, hiding the view;
            // 0x80FFFFFF gives 128 / 255 ≈ 0.5.
            int color = alphaTint.getColorForState(view.getDrawableState(), Color.TRANSPARENT);
            view.setAlpha((float) Color.alpha(color) / 255);
        }
    }

    public void applyBackgroundTint(View view) {
        if (canTint(view, backgroundTint)) {
            // 1 marks a state without a background color
            int color = backgroundTint.getColorForState(view.getDrawableState(), 1);
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                // Mutating keeps the filter off other views sharing the same background drawable
                // state.
                drawable = drawable.mutate();
                if (color == 1) {
                    drawable.clearColorFilter();
                } else {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public boolean canTint(View view, ColorStateList colorList) {
        return view != null && colorList != null;
    }

    public ColorStateList getTintList(Context context, int attr, TypedArray typedArray) {
        // A resource reference is loaded through AppCompatResources; otherwise, or if that yields
        // null, the attribute is read directly, which returns null when it is absent.
        int resourceId = typedArray.getResourceId(attr, 0);
        if (resourceId != 0) {
            final ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
            if (value != null) {
                return value;
            }
        }
        return typedArray.getColorStateList(attr);
    }

    public void readAttributes(Context context, TypedArray attr) {
        alphaTint = getTintList(context, R.styleable.r_alphaTint, attr);
        backgroundTint = getTintList(context, R.styleable.r_backgroundTint, attr);
    }

    public final void loadAttributes(Context context, AttributeSet attributeSet, int defStyle) {
        // The TypedArray is recycled in finally, so it is returned even when readAttributes
        // throws.
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.r, defStyle, 0);
        try {
            this.readAttributes(context, attr);
        } finally {
            attr.recycle();
        }
    }
}
