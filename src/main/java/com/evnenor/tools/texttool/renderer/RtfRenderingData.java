/*
 * Holds the canvas and target bitmaps with their viewport rects for an RTF render pass.
 */
package com.evnenor.tools.texttool.renderer;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class RtfRenderingData {
    public Bitmap canvasBitmap;
    public Bitmap targetBitmap;
    public RectF canvasViewportRect;
    public RectF targetViewportRect;
    public RectF contentViewportRect;
    public RectF uiCanvasViewport;

    @Override
    public final String  toString() {
        // toString is called on the first three rects, so they must be non-null here;
        // uiCanvasViewport is concatenated directly and prints null when unset.
        return "mCanvasViewportRect: " + canvasViewportRect.toString() +
                ", mTargetViewportRect: " + targetViewportRect.toString() +
                ", mContentViewportRect: " + contentViewportRect.toString() +
                ", mUiCanvasViewport: " + uiCanvasViewport;
    }
}
