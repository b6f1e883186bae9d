/*
 * Callback interface that receives the drawing puppet whose asset became dirty.
 */
package com.evnenor.core.puppets.drawingpuppet

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase

public interface IAssetDirtyObserver {
    public fun onAssetDirty(drawingPuppet: IDrawingPuppetBase<*>)
}
