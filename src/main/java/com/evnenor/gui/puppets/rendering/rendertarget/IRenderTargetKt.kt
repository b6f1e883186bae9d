/*
 * Packs a render target's visible rect, local size and global size into a Data value.
 */
@file:JvmName("IRenderTargetKt")

package com.evnenor.gui.puppets.rendering.rendertarget

fun IRenderTarget.toData(): IRenderTarget.Data = IRenderTarget.Data(
    localRect = visibleRect,
    localSize = localSize,
    globalSize = globalSize
)
