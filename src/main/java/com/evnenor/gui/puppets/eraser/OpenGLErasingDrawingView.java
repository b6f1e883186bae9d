/*
 * Drawing view variant whose strokes always use the eraser line type, whatever type the caller
 * passes. It uses eraser-specific stroke buffers and clears by running an EraseTask. The erasing
 * paint is stored and also applied as the view's layer paint.
 */
package com.evnenor.gui.puppets.eraser;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.evnenor.gui.puppets.drawing.OpenGLDrawingView;

import e9.LineBuffer;

import f9.EraserLineBuffer;

import y8.EraseTask;

import z6.LineOption;
import z6.LineType;
import z6.StrokePoint;

public final class OpenGLErasingDrawingView extends OpenGLDrawingView
{
    public OpenGLErasingDrawingView(Context context)
    {
        super(context);
    }

    public Paint erasingPaint;

    public Paint getErasingPaint()
    {
        return this.erasingPaint;
    }

    public void setErasingPaint(Paint paint)
    {
        this.erasingPaint = paint;
        // Besides storing it, the paint becomes the view's layer paint, so it affects how the
        // view's layer is composited.
        this.setLayerPaint(paint);
    }

    @Override
    public void clear()
    {
        this.runWithEglContext(new EraseTask(this, -16777216, 1));
    }

    @Override
    @NonNull
    public LineBuffer createStrokeBuffer(@NonNull Point size)
    {
        return new EraserLineBuffer(size);
    }

    @Override
    public void startLine(@NonNull StrokePoint point, int color, float width, @NonNull LineType lineType, @NonNull LineOption lineOption)
    {
        // The caller's lineType is ignored, so the parent's eraser flag is always true for this
        // view.
        super.startLine(point, color, width, LineType.MCLineTypeEraser, lineOption);
    }

}
