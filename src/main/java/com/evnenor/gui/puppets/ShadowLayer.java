package com.evnenor.gui.puppets;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

//handles shadow rendering
public abstract class ShadowLayer
{
    /**
     * Subclasses may override setDefaults; it runs before their own constructors.
     */
    public ShadowLayer() {
        setDefaults();
    }

    public static class Shadow {
        //whether shadow is enabled
        public boolean enabled = false;

        //shadow offset vector
        public final PointF offsetVector = new PointF();

        /**
         * Distance in pixels; its sign picks which side of each edge the shadow falls on.
         */
        public int offset;

        //shadow color in android format (0xAARRGGBB)
        public int color;
    }

    public final Shadow shadow = new Shadow();

    public final RectF bounds = new RectF();

    public int radius;

    public abstract void update();

    public abstract void draw(Canvas canvas);

    public void setDefaults() {
        // Default blur radius.
        radius = 10;
    }
}
