/*
 * RelativeLayout that recolors and rounds its own GradientDrawable background. The color and
 * radius come from attributes, with a theme attribute and a dimension resource as defaults. The
 * settings are reapplied every time a new background is set.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evnenor.evnenor.R;

public class RoundedRelativeLayout extends RelativeLayout {

    public int backgroundColor;
    public int cornerRadius;

    /**
     * When a background attribute is present, the superclass constructor already calls the
     * setBackground override while both fields are still 0, so applyBackground runs again once the
     * values are read.
     */
    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.l, 0, 0);
        try {
            backgroundColor = typedArray.getColor(R.styleable.l_roundedBackgroundColor, AppThemeUtility.resolveThemeAttr(context, R.attr.a));
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.l_roundedCornerRadius, context.getResources().getDimensionPixelSize((R.dimen.U0)));
            applyBackground();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    public final void applyBackground() {
        if (!(getBackground() instanceof GradientDrawable)) {
            return;
        }
        // A background of any other Drawable type is left untouched.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadius(cornerRadius);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        applyBackground();
    }

}
