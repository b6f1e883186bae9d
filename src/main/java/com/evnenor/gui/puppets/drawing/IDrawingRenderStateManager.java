/*
 * Defines the render modes and transition markers, plus the no-bitmap render call.
 */
package com.evnenor.gui.puppets.drawing;

public interface IDrawingRenderStateManager {
    public enum RenderState {
        OpenGL,
        Bitmap,
        NoBitmapRendering,
        ChangeInProgress,
        Invalid
    }

    void renderNoBitmap(Runnable action);
}
