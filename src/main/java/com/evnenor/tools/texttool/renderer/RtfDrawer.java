/*
 * Receives finished render frames and passes the contents of an RtfRenderBitmapResult to an
 * RtfDrawingView for drawing. For such a frame it copies the base bitmap with its source and
 * destination rects, and the overlay bitmap with its rects, into the view's public fields, then
 * invalidates the view so it redraws. Every call ends by notifying the render-finish listener,
 * including calls with a null result or another frame type.
 */
package com.evnenor.tools.texttool.renderer;

import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;
import com.evnenor.gui.puppets.rendering.IRenderedFrame;
import com.evnenor.gui.puppets.rendering.renderer.IFrameRenderedListener;
import com.evnenor.gui.puppets.rendering.renderer.OwnedRenderResult;
import com.evnenor.tools.texttool.views.RtfDrawingView;

/**
 * Objects of this class draw rendered results on the {@link com.evnenor.tools.texttool.views.RtfDrawingView}.
 */
public class RtfDrawer implements IFrameRenderedListener {
    public final IAsyncRenderableView.IRenderFinishListener renderFinishListener;
    public final RtfDrawingView        drawingView;

    public RtfDrawer(final IAsyncRenderableView.IRenderFinishListener renderFinishListener,
              final RtfDrawingView drawingView) {
        this.renderFinishListener = renderFinishListener;
        this.drawingView = drawingView;
    }

    @Override
    public final void onFrameRendered(final OwnedRenderResult renderResult) {

        if (renderResult != null) {
            final IRenderedFrame renderedFrame = renderResult.getFrame();
            // Frames of any other type are ignored, and the view keeps the bitmaps and rects it
            // already had.
            if (renderedFrame instanceof RtfRenderBitmapResult) {
                final RtfRenderBitmapResult renderBitmapResult = (RtfRenderBitmapResult) renderedFrame;
                drawingView.bitmap = renderBitmapResult.getBitmap();
                // The base bitmap is drawn from targetRect into canvasRect, and the overlay from
                // contentRect into uiRect.
                drawingView.srcRect = renderBitmapResult.targetRect;
                drawingView.destRect = renderBitmapResult.canvasRect;
                drawingView.overlayBitmap = renderBitmapResult.renderedBitmap;
                drawingView.overlaySrcRect = renderBitmapResult.contentRect;
                drawingView.overlayRect = renderBitmapResult.uiRect;
                drawingView.invalidate();
            }
        }

        renderFinishListener.onRenderFinished();
    }

}
