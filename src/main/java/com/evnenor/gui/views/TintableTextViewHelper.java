/*
 * Extends the shared tint helper with a text color list and a compound drawable tint list, read
 * from the same styled attributes. Views call the apply methods with their current drawable state,
 * so each call picks the color for that state.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.evnenor.evnenor.R;
import com.google.android.material.button.MaterialButton;

public class TintableTextViewHelper extends TintableViewHelper {

    public ColorStateList textTint = null;
    public ColorStateList compoundTint = null;

    @Override
    public void readAttributes(Context context, TypedArray attr) {
        super.readAttributes(context, attr);
        textTint = getTintList(context, R.styleable.r_textTint, attr);
        compoundTint = getTintList(context, R.styleable.r_compoundTint, attr);
    }

    public final void applyIconTint(Drawable icon, int color) {
        // Mutating first keeps the filter off other users of the same drawable.
        icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void applyCompoundTint(TextView view) {
        if (canTint(view, compoundTint)) {
            // With no matching state the color is transparent, and SRC_ATOP with a transparent
            // color leaves the drawable as drawn.
            int color = compoundTint.getColorForState(view.getDrawableState(), Color.TRANSPARENT);
            // MaterialButton keeps its icon apart from the compound drawables, so it is tinted
            // directly when it has one.
            if (view instanceof MaterialButton) {
                Drawable icon = ((MaterialButton) view).getIcon();
                if (icon != null) {
                    applyIconTint(icon, color);
                }
            } else {
                Drawable[] drawables = view.getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        // Stop as soon as a drawable could not be mutated in place
                        if (drawable.mutate() != drawable) {
                            break;
                        }
                        applyIconTint(drawable, color);
                    }
                }
            }
        }
    }

    public void applyTextTint(TextView view) {
        if (canTint(view, textTint)) {
            // Integer.MIN_VALUE marks a state with no listed color, leaving the current text color
            // in place; as a color it equals 0x80000000, so that exact value is also left
            // unapplied.
            int color = textTint.getColorForState(view.getDrawableState(), Integer.MIN_VALUE);
            if (color != Integer.MIN_VALUE) {
                view.setTextColor(color);
            }
        }
    }

    public void setTextTint(TextView view, int colorId) {
        // Replaces any list read from attributes and applies it at once for the view's current
        // state.
        textTint = AppCompatResources.getColorStateList(view.getContext(), colorId);
        applyTextTint(view);
    }
}
