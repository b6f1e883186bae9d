package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import resources.FrameResource

/**
 * A rendered frame shared by several targets; when the last owner leaves, the empty listener is
 * told.
 */
class OwnedRenderResult(
    val frameParams: FrameParams,
    val frame: IRenderedFrame?
) {
    val owners = mutableMapOf<IRenderTarget, (() -> Unit)?>()
    var cleanup: (() -> Unit)? = null
    var emptyListener: OwnersEmptyListener? = null
    fun release() {
        // Iterates a copy because removeOwner changes the map.
        for ((owner, ownerCleanup) in owners.toMap()) {
            ownerCleanup?.invoke()
            removeOwner(owner)
        }
        cleanup = null
        emptyListener = null
        frame?.destroy()
        resource?.release()
        resource = null
    }

    fun removeOwner(owner: IRenderTarget) {
        val wasEmpty = owners.isEmpty()
        owners.remove(owner)
        // Fires only on the change from non-empty to empty, never when removing from an already
        // empty map.
        if (owners.isEmpty() && wasEmpty.not()) {
            emptyListener?.onOwnersEmpty()
        }
    }

    var resource: FrameResource? = null
}
