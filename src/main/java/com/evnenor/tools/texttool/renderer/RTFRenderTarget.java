package com.evnenor.tools.texttool.renderer;

import android.view.View;

import com.evnenor.gui.puppets.rendering.rendertarget.RenderTarget;

/**
 * Render target for a view; adds nothing beyond the base class.
 */
public class RTFRenderTarget extends RenderTarget {
    /**
     * Constructs a {@link RTFRenderTarget} object for the given {@code view}.
     */
    public RTFRenderTarget(final View view) {
        super(view);
    }
}
