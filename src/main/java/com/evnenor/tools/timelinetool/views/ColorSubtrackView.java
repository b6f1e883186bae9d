/*
 * Colors a subtrack bar from its metadata by tinting the GradientDrawable background that
 * SubtrackView's constructor installs.
 */
package com.evnenor.tools.timelinetool.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.evnenor.tools.timelinetool.ColorSubtrackViewMetadata;

/**
 * Subtrack drawn in the color its metadata carries.
 */
public class ColorSubtrackView extends SubtrackView {

    public ColorSubtrackView(Context context, ColorSubtrackViewMetadata subtrackViewMetadata) {
        super(context, subtrackViewMetadata);
        setColor(subtrackViewMetadata.color);
    }

    /**
     * The cast holds while the background is still that GradientDrawable.
     */
    public final void setColor(int color) {
        ((GradientDrawable) getBackground()).setColor(color);
    }
}
