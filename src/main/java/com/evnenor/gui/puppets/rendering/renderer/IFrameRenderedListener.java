/*
 * Callback that receives an OwnedRenderResult when a frame is reported rendered.
 */
package com.evnenor.gui.puppets.rendering.renderer;

public interface IFrameRenderedListener {
    void onFrameRendered(OwnedRenderResult renderResult);
}
