/*
 * Draws a small shape icon on an image button, with the shape chosen by a styled attribute. init
 * reads the attributes and sizes. updateShapePath then turns the shape type's ordinal into
 * geometry stored in borderRect, ovalBounds or shapePath. onDraw switches on the same ordinal to
 * fill that geometry and, when the stroke width is nonzero, to outline it. The color and width
 * setters only change the two paints and redraw, while setShapeSize rebuilds the geometry. The
 * one-argument constructor skips init, so shapeType and both paints stay null and onDraw returns
 * at once.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.evnenor.evnenor.R;
import com.evnenor.tools.shapetool.ShapeView;


public class ShapeIconView extends AppCompatImageButton {
    /**
     * Outline paint; setUnfocused starts its width at zero, which makes onDraw skip every outline.
     */
    public Paint strokePaint;
    public Paint fillPaint;
    public Path shapePath;
    public ShapeView.ShapeType shapeType;

    /**
     * Side length used for the geometry; updateShapePath overwrites it with the shrunken size, so
     * after init it no longer holds the dimension resource value.
     */
    public int shapeSize;

    public int shapeHeight;

    /**
     * Drawn only for ordinal 1; init sets an inset box here that updateShapePath replaces for that
     * ordinal.
     */
    public Rect borderRect;

    /**
     * Shared by the oval (ordinal 3) and the rounded rectangle (ordinal 6).
     */
    public RectF ovalBounds;
    public int unfocusedFillColor;
    /**
     * Reused for the inset stroke rectangles so onDraw does not allocate on each draw.
     */
    public RectF tempRect;

    public ShapeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tempRect =  new RectF();
        init(context, attrs, 0);
    }

    public ShapeIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tempRect =  new RectF();
        init(context, attrs, defStyle);
    }

    public ShapeIconView(Context context) {
        super(context);
        tempRect =  new RectF();
    }

    /**
     * Must run before any setter, because it creates both paints, which setBorderColor,
     * setBorderWidth, setFillColor and setUnfocused use directly.
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        // Both sides come from the same dimension, so the icon area is square.
        shapeSize = (int)this.getContext().getResources().getDimension(R.dimen.shapetool_shape_size);
        shapeHeight = (int)this.getContext().getResources().getDimension(R.dimen.shapetool_shape_size);

        // The inset is twice the maximum border width; for example, a maximum of 5 on a size of 80
        // gives a box from 10 to 70.
        int diff = this.getContext().getResources().getInteger(R.integer.shapetool_borderwidth_maxvalue) * 2;
        borderRect = new Rect(diff, diff, shapeSize - diff,shapeHeight - diff);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ShapeIconView, defStyle, 0);
        try {
            // attribute index 1 holds the shape type, index 0 the unfocused fill color
            final int type = a.getInt(1, 0);
            // The stored integer is matched against getType(), not the ordinal; if no constant
            // matches, shapeType stays null.
            for (ShapeView.ShapeType t : ShapeView.ShapeType.values()) {
                if (t.getType() == type) {
                    shapeType = t;
                    break;
                }
            }
            unfocusedFillColor = a.getColor(0, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        // The geometry is built before setUnfocused, so the first draw already has a shape, the
        // unfocused fill and no outline.
        updateShapePath();
        setUnfocused();
    }

    public final void updateShapePath() {

        // Worked example for a size of 80: dw is 20, both sizes become 40, and dh is 0 because the
        // two sizes are equal, so the shape is a 40-pixel square moved 20 pixels right.
        int dw = this.shapeSize / 4;
        // The shrunken size is written back into the fields, so every call roughly halves
        // shapeSize again; setShapeSize stores a fresh value first.
        this.shapeSize = this.shapeHeight = this.shapeSize - 2 * dw;
        int dh = (this.shapeHeight - this.shapeSize) / 2;
        // shapes are selected by the ordinal of the shape type
        switch (shapeType.ordinal()) {
            // These ordinals must match the cases in onDraw; ordinals 0 and 4 both reach the
            // default arrow path.
            case 1: {
                // rectangle
                borderRect = new Rect(dw, dh, dw + shapeSize, shapeSize + dh);
                break;
            }
            case 2: {
                // slanted bar
                float u = shapeSize / 8f;
                Path p = new Path();

                // Points lie on an 8-by-8 grid of u-sized units offset by (dw, dh); the bar runs
                // from the top-right pair (5,0),(7,1) to the bottom-left pair (3,8),(1,7).
                p.moveTo(dw + u*5f, dh + u*0f);

                p.lineTo(dw + u*7f, dh + u*1f);
                p.lineTo(dw + u*3f, dh + u*8f);
                p.lineTo(dw + u*1f, dh + u*7f);
                p.close();

                shapePath = p;
                break;
            }
            case 3:
            case 6: {
                // bounds of the oval and of the rounded rectangle
                ovalBounds = new RectF(dw, dh, dw + shapeSize, dh + shapeSize);
                break;
            }
            case 5: {
                // five-pointed star
                float r = shapeSize;
                Path path = new Path();

                // Star points
                int edges = 5;
                // Ten vertices: even indices are outer tips and odd ones are inner corners.
                path.incReserve(edges * 2);

                PointF edge = new PointF();
                double halfAngle, pathAngle;

                // halfAngle is i/2 with integer division, plus 0.5 for odd i, so vertex i sits at
                // i times 36 degrees; for example, i=1 gives 0.5/5 times 2π, which is 36 degrees.
                for(int i = 0; i < edges * 2; ++i) {

                    // Compute angle of inner/outer edge
                    halfAngle = i / 2;
                    if( (i & 1) != 0 )
                        halfAngle += .5;

                    // Compute angle in terms of percentage through unit circle
                    halfAngle = (halfAngle / edges) * 2 * Math.PI;

                    // Subtracting a quarter turn puts vertex 0 at the top, because y grows
                    // downward on the canvas.
                    pathAngle = halfAngle - 0.5 * Math.PI;

                    // Get point at edge of unit circle
                    edge.set(
                            (float)Math.cos(pathAngle) * r / 2f * (((i & 1) != 0) ? 0.5f : 1f) ,
                            (float)Math.sin(pathAngle) * r / 2f * (((i & 1) != 0) ? 0.5f : 1f));

                    // Translate to origin
                    edge.x += (r / 2);
                    // Adding r/2 moves the center to the middle of the r-sided square, so outer
                    // tips at radius r/2 touch its edges and inner corners at r/4 stay inside.
                    edge.y += (r / 2);

                    // Shifted by the same (dw, dh) offset as the other shapes.
                    edge.x += (dw);
                    edge.y += (dh);

                    // Set path point
                    if(i == 0)
                        path.moveTo(edge.x,edge.y);
                    else
                        path.lineTo(edge.x,edge.y);
                }
                path.close();

                shapePath = path;
                break;
            }
            default: {
                // upward arrow
                float u = shapeSize / 8f;
                Path p = new Path();
                // Seven vertices in u units: tip (4,0), head corners (7,3) and (1,3), and a shaft
                // from x 3 to 5 reaching down to y 8.
                p.incReserve(7);

                p.moveTo(dw + u*4f, dh + u*0f);

                p.lineTo(dw + u*7f, dh + u*3f);
                p.lineTo(dw + u*5f, dh + u*3f);
                p.lineTo(dw + u*5f, dh + u*8f);
                p.lineTo(dw + u*3f, dh + u*8f);
                p.lineTo(dw + u*3f, dh + u*3f);
                p.lineTo(dw + u*1f, dh + u*3f);
                p.close();

                shapePath = p;
                break;
            }
        }
        // Requests a redraw so the new geometry is painted.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A null shapeType, from an unmatched attribute or the one-argument constructor, draws
        // nothing.
        if (shapeType == null) {
            return;
        }

        // Strokes are centered on the edge, so insetting by half the width keeps the outline
        // inside the filled area; for example, a width of 4 gives an inset of 2.
        final float strokeOffset = strokePaint != null? strokePaint.getStrokeWidth() / 2 : 0;

        switch (shapeType.ordinal()) {
            case 1:
                // The fill is drawn first and the outline on top, so the fill does not cover the
                // stroke.
                if (borderRect != null) {
                    canvas.drawRect(borderRect, fillPaint);
                    if (strokePaint != null && strokePaint.getStrokeWidth() != 0) {

                        tempRect.set(borderRect.left + strokeOffset, borderRect.top + strokeOffset,
                                borderRect.right - strokeOffset, borderRect.bottom - strokeOffset);
                        canvas.drawRect(tempRect, strokePaint);
                    }
                }
                break;
            case 3:
                if (ovalBounds != null) {
                    canvas.drawOval(ovalBounds, fillPaint);
                    if (strokePaint != null && strokePaint.getStrokeWidth() != 0) {
                        tempRect.set(ovalBounds.left + strokeOffset, ovalBounds.top + strokeOffset,
                                ovalBounds.right - strokeOffset, ovalBounds.bottom - strokeOffset);
                        canvas.drawOval(tempRect, strokePaint);
                    }
                }
                break;

            // The slanted bar is filled and never outlined.
            case 2:
                if (shapePath != null) {
                    canvas.drawPath(shapePath, fillPaint);
                }
                break;
            // Ordinal 4 draws the arrow path from the default branch; ordinal 0 also builds that
            // path but has no case here, so nothing is drawn for it.
            case 4:
            case 5:
                if (shapePath != null) {
                    canvas.drawPath(shapePath, fillPaint);
                    if (strokePaint != null && strokePaint.getStrokeWidth() != 0) {
                        canvas.drawPath(shapePath, strokePaint);
                    }
                }
                break;
            case 6: {
                if (ovalBounds != null) {
                    canvas.drawRoundRect(ovalBounds, 7f, 7f, fillPaint);
                    if (strokePaint != null && strokePaint.getStrokeWidth() != 0) {
                        // The outline box is widened by 2 on both sides and lowered by 2 at the
                        // bottom, and it uses a corner radius of 10 against the fill's 7.
                        tempRect.set(ovalBounds.left + strokeOffset - 2f, ovalBounds.top + strokeOffset, ovalBounds.right - strokeOffset + 2f, ovalBounds.bottom - strokeOffset + 2f);
                        canvas.drawRoundRect(tempRect, 10f, 10f, strokePaint);
                    }
                }
            }
        }
    }

    public void setBorderColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Maps a width on the 0-to-max setting scale to pixels, where shapeSize/10 uses integer
     * division; for example, size 40, max 5 and width 5 give 5 times 4 divided by 5, which is 4. A
     * width of 0 gives 0, which hides the outline.
     */
    public void setBorderWidth(final float width) {
        final float strokeWidth = width * (shapeSize/10) /
                this.getContext().getResources().getInteger(R.integer.shapetool_borderwidth_maxvalue);
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setShapeSize(int size) {
        shapeSize = size;
        updateShapePath();
    }

    /**
     * Restores the unfocused look: the fill color from the styled attribute and no outline.
     */
    public void setUnfocused() {
        fillPaint.setColor(unfocusedFillColor);
        setBorderWidth(0);
        invalidate();
    }
}
