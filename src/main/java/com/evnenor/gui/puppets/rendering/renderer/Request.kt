/*
 * One render request: its target, its skippable and force-rendering flags, and the listener to
 * notify.
 */
package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget

internal class Request(
    val target: IRenderTarget,
    val skippable: Boolean,
    val forceRendering: Boolean,
    val listener: IFrameRenderedListener)
