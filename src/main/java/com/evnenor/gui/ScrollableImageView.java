/*
 * Image view that draws its image shifted by scrollX and scrollY, repeating it one view size away
 * so that content pushed past one edge reappears at the opposite edge.
 */
package com.evnenor.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

public class ScrollableImageView extends AppCompatImageView
{
    /**
     * Must be set by the caller before any nonzero offset is drawn; each translation applied to it
     * is undone right after its draw.
     */
    public Matrix matrix;
    public long scrollX;
    public long scrollY;

    @Override
    public void onDraw(Canvas canvas)
    {
        if (scrollX == 0 && scrollY == 0)
        {
            super.onDraw(canvas);
            return;
        }

        // The second offset sits one view size back toward zero: with width 100 and scrollX 30, sx
        // is -70, so copies land at 30 and -70. An offset of 0 leaves its second offset at 0.
        long sx = scrollX - getWidth() * (int) Math.signum(scrollX);
        long sy = scrollY - getHeight() * (int) Math.signum(scrollY);
        int saveCount = canvas.save();

        // With both offsets set, the two blocks draw four copies covering every quadrant; with
        // only one set, two copies.
        if (scrollX != 0)
        {
            matrix.postTranslate(scrollX, sy);
            canvas.setMatrix(matrix);
            super.onDraw(canvas);
            matrix.postTranslate(-scrollX, -sy);

            matrix.postTranslate(sx, scrollY);
            canvas.setMatrix(matrix);
            super.onDraw(canvas);
            matrix.postTranslate(-sx, -scrollY);
        }

        if (scrollY != 0)
        {
            matrix.postTranslate(scrollX, scrollY);
            canvas.setMatrix(matrix);
            super.onDraw(canvas);
            matrix.postTranslate(-scrollX, -scrollY);

            matrix.postTranslate(sx, sy);
            canvas.setMatrix(matrix);
            super.onDraw(canvas);
            matrix.postTranslate(-sx, -sy);
        }

        // setMatrix replaced the whole canvas matrix, so restoring to the saved count brings back
        // the original transform.
        canvas.restoreToCount(saveCount);
    }

    protected ScrollableImageView()
    {
        super(null);
    }

    public ScrollableImageView(Context context)
    {
        super(context);
    }
}
