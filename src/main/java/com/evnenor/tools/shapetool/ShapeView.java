/*
 * Wraps a ShadowShapeDrawable in a view that draws it and keeps its bounds and paint in step with
 * an MCShadow. The constructor builds the drawable and picks a layer type from the shadow's
 * visibility. Both layout and setShadow pass the view's edges to updateDrawableBounds, which
 * insets the drawable by the shadow radius and offsets. The shadow and shadowVisible fields mirror
 * the drawable's shadow, and setShadow updates paint, layer type and bounds together.
 */
package com.evnenor.tools.shapetool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.evnenor.core.types.MCShadow;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.observableView.ObservableView;

import shapes.ShadowShapeDrawable;
import shapes.ShapeGeometry;

public class ShapeView extends ObservableView {

    /**
     * Each shape kind carries a numeric code and a selector drawable for its tool icon; the
     * freeform kind uses 1000, outside the 0 to 6 run.
     */
    public enum ShapeType {
        ShapeTypeNone          (0,    R.drawable.shape_tool_selector),
        ShapeTypeRectangle     (1,    R.drawable.shape_tool_rectangle_selector),
        ShapeTypeLine          (2,    R.drawable.shape_tool_line_selector),
        ShapeTypeCircle        (3,    R.drawable.shape_tool_circle_selector),
        ShapeTypeArrow         (4,    R.drawable.shape_tool_arrow_selector),
        ShapeTypeStar          (5,    R.drawable.shape_tool_star_selector),
        ShapeTypeRoundedRectangle (6, R.drawable.shape_tool_rounded_rectangle_selector),
        ShapeTypeCustom        (1000, R.drawable.shape_tool_freeform_selector);

        public int type;
        public int iconRes;

        ShapeType(int valueType, int iconResource)
        {
            type = valueType;
            iconRes = iconResource;
        }

        public Integer getType()
        {
            return type;
        }
    }

    public ShadowShapeDrawable drawable;

    /**
     * Copy of shadow.mIsVisible; when false, the bounds ignore the shadow's radius and offsets.
     */
    public boolean  shadowVisible = true;
    public MCShadow shadow = null;

    /**
     * The shadow must be non-null, because its visibility is read at once.
     */
    public ShapeView(Context context, ShapeType shapeType, MCShadow shadow, int w, int h, Path path) {
        super(context);

        drawable = new ShadowShapeDrawable(shapeType, shadow, w, h, path, 1);

        this.shadow = shadow;

        shadowVisible = shadow.mIsVisible;

        // A visible shadow uses a software layer so that the paint's shadow layer is rendered;
        // otherwise a hardware layer is used.
        int layerType = shadowVisible ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE;
        setLayerType(layerType, null);
    }

    /**
     * Only the width and height (right minus left, bottom minus top) matter, so the view's
     * position in its parent does not. For example, radius 10 and offsets 4 and 4 in a 100 by 80
     * view give bounds 6, 6, 90, 70. Any value at or below zero is clamped to 1, so a hidden
     * shadow gives 1, 1, 100, 80.
     */
    public final void updateDrawableBounds(int left, int top, int right, int bottom)
    {
        final float shadowRadius = shadowVisible ? shadow.mRadius : 0.0f;
        final float offsetY      = shadowVisible ? shadow.mOffsetY : 0.0f;
        final float offsetX      = shadowVisible ? shadow.mOffsetX : 0.0f;

        int x = (int)(shadowRadius - offsetX);
        int y = (int)(shadowRadius - offsetY);

        int width = (int)((right  - left - shadowRadius));
        int height = (int)((bottom - top - shadowRadius));

        int l = x <= 0? 1 : x;
        int t = y <= 0? 1 : y;
        int r = width <= 0? 1 : width;
        int b = height <= 0? 1 : height;

        drawable.setBounds(l, t, r, b);
    }

    public ShadowShapeDrawable getDrawable()
    {
        return drawable;
    }
    public ShapeGeometry getShapeDrawable() { return drawable.shape; }
    public Path getShapePath()
    {
        return drawable.shape.getPath();
    }

    /**
     * Recomputes the drawable bounds after each layout pass, once the new edges are known.
     */
    @Override
    public void layout(int l, int t, int r, int b)
    {
        super.layout(l, t, r, b);
        updateDrawableBounds(l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    /**
     * The color change and the shadow layer share one paint, so the shadow layer is set again
     * here, in black, from the drawable's own shadow.
     */
    public void setColor(int color)
    {
        drawable.color = color;
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        MCShadow drawableShadow = drawable.shadow;
        if (drawableShadow.mIsVisible) {
            paint.setShadowLayer(drawableShadow.mRadius, drawableShadow.mOffsetX, drawableShadow.mOffsetY, Color.BLACK);
        } else {
            paint.clearShadowLayer();
        }
        invalidate();
    }

    /**
     * The bounds must be recomputed at the end because the insets depend on the new radius and
     * offsets.
     */
    public void setShadow(MCShadow _shadow)
    {
        shadow = _shadow;

        shadowVisible = shadow.mIsVisible;

        drawable.shadow = shadow;
        Paint paint = drawable.getPaint();
        MCShadow drawableShadow = drawable.shadow;
        if (drawableShadow.mIsVisible) {
            paint.setShadowLayer(drawableShadow.mRadius, drawableShadow.mOffsetX, drawableShadow.mOffsetY, Color.BLACK);
        } else {
            paint.clearShadowLayer();
        }

        int layerType = shadow.mIsVisible? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE;
        setLayerType(layerType, null);

        updateDrawableBounds(getLeft(), getTop(), getRight(), getBottom());

        invalidate();
    }
    /**
     * The path is set on both the drawable and its geometry, so getShapePath returns the new path.
     */
    public void setShapePath(Path path)
    {
        drawable.path = path;
        drawable.shape.setPath(path);
        invalidate();
    }
}
