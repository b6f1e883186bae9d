/*
 * Draws a rectangle in a solid colour with a soft halo. updateBounds stores the rectangle; each
 * drawGlow fills it, then paints four edge strips with linear gradients and four corner squares
 * with radial gradients. All of them run from the center colour at the rectangle to the edge
 * colour glowLength pixels out. Shaders are rebuilt on every call because they depend on the
 * current bounds.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Paints a glow around a rectangle: the center colour at the rectangle's edge fades to the edge
 * colour glowLength pixels outside it. The rectangle itself is filled with the center colour.
 */
public class GlowDrawer {

    private final int edgeColor;
    private final int centerColor;
    private final int glowLength;

    private final Rect bounds = new Rect();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();

    public GlowDrawer(int edgeColor, int centerColor, int glowLength) {
        this.edgeColor = edgeColor;
        this.centerColor = centerColor;
        this.glowLength = glowLength;
        fillPaint.setColor(centerColor);
    }

    public void updateBounds(Rect contentBounds) {
        bounds.set(contentBounds);
    }

    public void drawGlow(Canvas canvas) {
        if (bounds.isEmpty()) {
            return;
        }
        canvas.drawRect(bounds, fillPaint);
        // A zero or negative length leaves only the filled rectangle.
        if (glowLength <= 0) {
            return;
        }
        int l = bounds.left;
        int t = bounds.top;
        int r = bounds.right;
        int b = bounds.bottom;
        int g = glowLength;

        // Sides: a linear fade away from each edge.
        drawSide(canvas, l, t - g, r, t, 0, t, 0, t - g);
        // Each strip's gradient runs across the strip only. For the bottom strip, y goes from b
        // (center colour) to b + g (edge colour) and x is held at 0, so the colour stays constant
        // along the edge. With bounds 10,10,50,30 and g 5, the strip is 10,30,50,35.
        drawSide(canvas, l, b, r, b + g, 0, b, 0, b + g);
        drawSide(canvas, l - g, t, l, b, l, 0, l - g, 0);
        drawSide(canvas, r, t, r + g, b, r, 0, r + g, 0);

        // Corners: a radial fade around each corner point.
        drawCorner(canvas, l, t, l - g, t - g);
        // Each call passes the corner point and the top-left of the g by g square beyond it;
        // top-right (r, t) gets the square from (r, t - g) to (r + g, t).
        drawCorner(canvas, r, t, r, t - g);
        drawCorner(canvas, l, b, l - g, b);
        drawCorner(canvas, r, b, r, b);
    }

    private void drawSide(Canvas canvas, float left, float top, float right, float bottom,
                          float x0, float y0, float x1, float y1) {
        sidePaint.setShader(new LinearGradient(x0, y0, x1, y1, centerColor, edgeColor, Shader.TileMode.CLAMP));
        area.set(left, top, right, bottom);
        canvas.drawRect(area, sidePaint);
    }

    private void drawCorner(Canvas canvas, float cx, float cy, float left, float top) {
        cornerPaint.setShader(new RadialGradient(cx, cy, glowLength, centerColor, edgeColor, Shader.TileMode.CLAMP));
        area.set(left, top, left + glowLength, top + glowLength);
        canvas.save();
        // Clipping to the square leaves one quarter of the circle, the part outside the rectangle;
        // pixels of the square farther than glowLength from the corner stay unpainted.
        canvas.clipRect(area);
        canvas.drawCircle(cx, cy, glowLength, cornerPaint);
        canvas.restore();
    }
}
