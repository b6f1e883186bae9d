/*
 * Masks chosen corners of a container view so it appears to have rounded corners. The constructor
 * reads corner flags, a corner background color and an arc radius from styled attributes. The
 * container calls drawCorners after drawing its own content. Each enabled corner is then erased
 * and refilled with the corner background. The public fields and setters can change all of this
 * later, and the change shows at the next draw.
 */
package com.evnenor.gui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.evnenor.R;

/**
  * Class responsible for holding common methods for round corners logic
  */
public class RoundCorneredContainersHelper
{
    /**
     * Radius in pixels of each quarter arc; with the default 0 the corner rectangles have no area,
     * so nothing visible is drawn.
     */
    public int arcRadius;
    public boolean roundTopLeft = false;
    public boolean roundTopRight = false;
    public boolean roundBottomLeft = false;
    public boolean roundBottomRight = false;

    /**
     * With DST_OUT, drawing a path with this paint clears the pixels already on the canvas under
     * the path in proportion to the source alpha.
     */
    public Paint gradientPaint;
    /**
     * Fill applied after the erase; it holds either a solid color or, after setBgBitmap, a
     * repeating bitmap shader.
     */
    public Paint bgPaint;
    public View view;

    public RoundCorneredContainersHelper(View view, Context context, AttributeSet attrs, int defStyle)
    {
        this.view = view;
        gradientPaint = new Paint();
        int transparent = gradientPaint.getColor();
        Shader gradientRect = new LinearGradient(0, 0, 0, 0, transparent, transparent, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradientRect);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        gradientPaint.setStyle(Paint.Style.FILL);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.x, defStyle, 0);

        // roundAllCorners wins: when it is true the four per-corner attributes are not read at
        // all.
        boolean roundAllCorners = a.getBoolean(R.styleable.x_roundAllCorners, false);

        if (roundAllCorners)
        {
            setCorners(true, true, true, true);
        }
        else
        {
            roundTopLeft = a.getBoolean(R.styleable.x_roundTopLeft, false);
            roundTopRight = a.getBoolean(R.styleable.x_roundTopRight, false);
            roundBottomRight = a.getBoolean(R.styleable.x_roundBottomRight, false);
            roundBottomLeft = a.getBoolean(R.styleable.x_roundBottomLeft, false);
        }

        // The color list is resolved once, for the drawable state at construction, so later state
        // changes do not update bgPaint; without the attribute the refill is transparent.
        ColorStateList colors = a.getColorStateList(R.styleable.x_cornerBackgroundColors);
        int bgColor = colors != null ? colors.getColorForState(view.getDrawableState(), 0) : Color.TRANSPARENT;
        bgPaint.setColor(bgColor);

        arcRadius = a.getDimensionPixelSize(R.styleable.x_cornerArcRadius, 0);
    }

    /**
     * Corners are independent; each enabled one gets its own path, in the order top-left,
     * top-right, bottom-right, bottom-left.
     */
    public void drawCorners(Canvas canvas)
    {
        if (roundTopLeft)
        {
            drawTopLeftCorner(canvas);
        }
        if (roundTopRight)
        {
            drawTopRightCorner(canvas);
        }
        if (roundBottomRight)
        {
            drawBottomRightCorner(canvas);
        }
        if (roundBottomLeft)
        {
            drawBottomLeftCorner(canvas);
        }
    }

    /**
     * Fills the area between the quarter arc and the corner point, first erasing with
     * gradientPaint and then refilling with bgPaint. For example, left 0, top 0, top padding 4 and
     * radius 8 give the rectangle 0,4 to 16,20. The arc then runs from (0,12) to (8,4), and the
     * lines close the shape through (0,4).
     */
    public final void drawTopLeftCorner(Canvas canvas)
    {
        int finalX = view.getLeft();
        int finalY = view.getTop() + view.getPaddingTop();

        RectF rect = new RectF();
        rect.set(finalX, finalY, finalX + arcRadius * 2, finalY + arcRadius * 2);

        Path path = new Path();
        path.moveTo(finalX, finalY + arcRadius);
        path.addArc(rect, 180f, 90f);
        path.lineTo(finalX, finalY );
        path.lineTo(finalX, finalY + arcRadius);
        canvas.drawPath(path, gradientPaint);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * The arc covers 270 to 360 degrees, from the top edge one radius in from getRight() down to
     * the right edge.
     */
    public final void drawTopRightCorner(Canvas canvas)
    {
        int finalX = view.getRight();
        int finalY = view.getTop() + view.getPaddingTop();

        RectF rect = new RectF();
        rect.set(finalX - arcRadius * 2, finalY, finalX, finalY + arcRadius * 2);

        Path path = new Path();
        path.moveTo(finalX - arcRadius, finalY);
        path.addArc(rect, 270f, 90f);
        path.lineTo(finalX, finalY);
        path.lineTo(finalX - arcRadius, finalY);
        canvas.drawPath(path, gradientPaint);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * Bottom corners start from getBottom() with no padding offset; this arc covers 0 to 90
     * degrees.
     */
    public final void drawBottomRightCorner(Canvas canvas)
    {
        int finalX = view.getRight();
        int finalY = view.getBottom();

        RectF rect = new RectF();
        rect.set(finalX - arcRadius * 2, finalY - arcRadius * 2, finalX, finalY);

        Path path = new Path();
        path.moveTo(finalX, finalY - arcRadius);
        path.addArc(rect, 0f, 90f);
        path.lineTo(finalX, finalY);
        path.lineTo(finalX, finalY - arcRadius);
        canvas.drawPath(path, gradientPaint);
        canvas.drawPath(path, bgPaint);
    }

    public final void drawBottomLeftCorner(Canvas canvas)
    {
        int finalX = view.getLeft();
        int finalY = view.getBottom();

        RectF rect = new RectF();
        rect.set(finalX, finalY - arcRadius * 2, finalX + arcRadius * 2, finalY);

        Path path = new Path();
        path.moveTo(finalX + arcRadius, finalY);
        path.addArc(rect, 90f, 90f);
        path.lineTo(finalX, finalY);
        path.lineTo(finalX + arcRadius, finalY);
        canvas.drawPath(path, gradientPaint);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * Replaces bgPaint with a fresh paint, so a color set earlier with setBgColor is dropped; the
     * bitmap repeats in both directions.
     */
    public void setBgBitmap(Bitmap bmp)
    {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColorFilter(null);
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bgPaint.setShader(shader);
    }

    /**
     * While a bitmap shader is installed, the shader supplies the fill and only this color's alpha
     * applies.
     */
    public void setBgColor(int color)
    {
        bgPaint.setColor(color);
    }

    public void setArcRadius(int arcRadius)
    {
        this.arcRadius = arcRadius;
    }

    /**
     * Argument order is top-left, top-right, bottom-right, bottom-left, matching the drawing order
     * rather than row order.
     */
    public void setCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft)
    {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomRight = roundBottomRight;
        this.roundBottomLeft = roundBottomLeft;
    }
}
