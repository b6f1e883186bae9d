/*
 * Keeps one android.graphics.Path and forwards reset, move, line, close, bounds and transform
 * calls to it. The Path constructor copies its argument.
 */
package com.evnenor.core.types;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Wrapper around android Path class
 */
public class MCPath
{
    private Path mPath;

    public MCPath()
    {
        mPath = new Path();
    }

    public MCPath(Path path)
    {
        mPath = new Path(path);
    }

    public void reset()
    {
        mPath.reset();
    }

    public void close()
    {
        mPath.close();
    }

    public void moveTo(float x, float y)
    {
        mPath.moveTo(x,y);
    }

    public void lineTo(float x, float y)
    {
        mPath.lineTo(x,y);
    }

    /**
     * Returns the wrapped Path itself, not a copy, so changes made through it change this MCPath
     * too.
     */
    public Path getPath() {
        return mPath;
    }

    public void computeBounds(final RectF bounds, final boolean exact) {
        mPath.computeBounds(bounds, exact);
    }

    public void transform(final Matrix matrix) {
        mPath.transform(matrix);
    }
}
