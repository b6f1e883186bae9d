/*
 * Callback interface with one argument-free notification that an asset changed.
 */
package com.evnenor.core.puppets.drawingpuppet

public interface IAssetObserver {
    public fun onAssetChanged()
}
