package com.evnenor.core.mcie2.types;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Wraps an Android Path; the wrapped instance is owned here and mutated in place by every method
 * below.
 */
public class MCPath
{
    private Path mPath;

    public MCPath()
    {
        mPath = new Path();
    }

    public MCPath(android.graphics.Path path)
    {
        // Copies the given path, so later edits to either path do not affect the other.
        mPath = new Path(path);
    }

    public void close()
    {
        mPath.close();
    }

    public void computeBounds(RectF bounds, boolean exact)
    {
        mPath.computeBounds(bounds, exact);
    }

    /**
     * Returns the live wrapped path, not a copy; changes made through it show up in this object.
     */
    public android.graphics.Path getPath()
    {
        return mPath;
    }

    /**
     * Adds a line from the last point to the specified point (x,y).
     * If no moveTo() call has been made for this contour, the first
     * point is automatically set to (0,0).
     *
     * @param x The x-coordinate of the end of a line
     * @param y The y-coordinate of the end of a line
     */
    public void lineTo(float x, float y)
    {
        mPath.lineTo(x, y);
    }

    /**
     * Set the beginning of the next contour to the point (x,y)
     *
     * @param x The x-coordinate of the start of a new contour
     * @param y The y-coordinate of the start of a new contour
     */
    public void moveTo(float x, float y)
    {
        mPath.moveTo(x, y);
    }


    public void reset()
    {
        mPath.reset();
    }

    /**
     * Transform the points in the path by matrix, modifying the path in-place.
     *
     * @param matrix The matrix to apply to the path
     */
    public void transform(Matrix matrix)
    {
        mPath.transform(matrix);
    }
}
