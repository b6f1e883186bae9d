/*
 * Pairs one frame's params and flags with the listeners waiting for that frame, grouped by target.
 */
package com.evnenor.gui.puppets.rendering.renderer

data class RenderTaskData(
    val params: FrameParams,
    val skippable: Boolean,
    val forceRendering: Boolean,
    val callbacks: OrderedMappedCallbacks = OrderedMappedCallbacks()
)
