/*
 * Adds an image tint list to the shared tint helper, reading it with the other attributes and
 * applying it as a color filter on an ImageView.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.ImageView;

import com.evnenor.evnenor.R;

public class TintableImageViewHelper extends TintableViewHelper {

    public ColorStateList imageTint = null;

    @Override
    public void readAttributes(Context context, TypedArray attr) {
        super.readAttributes(context, attr);
        imageTint = getTintList(context, R.styleable.r_imageTint, attr);
    }

    public void applyImageTint(ImageView view) {
        if (canTint(view, imageTint)) {
            // Transparent serves as the fallback, so a state with no listed color, or a
            // transparent one, clears the filter.
            int color = imageTint.getColorForState(view.getDrawableState(), Color.TRANSPARENT);
            if (color == Color.TRANSPARENT) {
                view.clearColorFilter();
            } else {
                view.setColorFilter(color);
            }
        }
    }

    public void clearImageTint(ImageView imageView) {
        if (imageView != null) {
            // Dropping the list keeps a later applyImageTint from restoring the filter.
            imageTint = null;
            imageView.clearColorFilter();
        }
    }
}
