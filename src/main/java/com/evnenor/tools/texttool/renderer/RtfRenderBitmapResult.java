/*
 * A bitmap frame that also carries an overlay bitmap and the four rects RtfDrawer copies into the
 * drawing view.
 */
package com.evnenor.tools.texttool.renderer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evnenor.gui.puppets.rendering.BitmapFrame;

public class RtfRenderBitmapResult extends BitmapFrame {
    public Rect targetRect;
    public RectF canvasRect;
    public RectF uiRect;
    public Rect contentRect;
    public Bitmap renderedBitmap;

    public RtfRenderBitmapResult(Bitmap bitmap) {
        super(bitmap);
    }
}
