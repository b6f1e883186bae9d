package com.evnenor.gui.puppets.rendering.renderer

import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.utility.divide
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
        cleanup?.invoke()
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

    /**
     * True when this result can be shown for [target] instead of a new render: its frame is there,
     * [renderer]'s source is still loaded, the frame covers [sourceRect], and its resolution is at
     * least the one of [sourceParams] and less than twice it.
     */
    fun isValidFor(
        renderer: IRenderer,
        target: IRenderTarget,
        sourceRect: RectF,
        sourceParams: FrameParams
    ): Boolean {
        if (frame == null || !renderer.renderSource.isLoaded()) return false
        if (!frameParams.sourceRect.contains(sourceRect)) return false
        val ratio = frameParams.resolution.divide(sourceParams.resolution)
        return ratio.x >= 1.0f && ratio.y >= 1.0f && ratio.x < 2.0f && ratio.y < 2.0f
    }
}
