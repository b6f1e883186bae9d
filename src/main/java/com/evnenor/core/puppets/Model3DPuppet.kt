/*
 * A graphic puppet of type "MCModel3DPuppet" that carries a Camera3D. Assigning the camera
 * notifies view2 when it is an IModel3DPuppetObserver. Resizing pushes the slide IDs into the
 * track manager's time range when a slide listener is attached. getMap extends the base map with
 * model asset, thumbnail and camera entries.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IAsyncRenderablePuppet
import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.puppets.observers.IModel3DPuppetObserver
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D
import com.evnenor.core.types.MCSize

class Model3DPuppet : NewGraphicPuppet<IModel3DPuppetObserver, IMCGraphicTrackManager>(), IModel3DPuppet, IAsyncRenderablePuppet {

    override var camera3D: Camera3D = Camera3D()
        set(value) {
            field = value
            (view2 as? IModel3DPuppetObserver)?.onCamera3DChanged(value)
        }

    init {
        type = "MCModel3DPuppet"
        mLoaded = true
    }

    override fun getPuppetInterface(): Class<*> {
        return IModel3DPuppet::class.java
    }

    override fun setSize(size: MCSize) {
        super.setSize(size)

        // The cast requires an IModel3DPuppetTrackManager; any other track manager throws here.
        // Without a slide listener, the time range is left unchanged.
        mSlideListener?.also { owner ->
            (trackManager as IModel3DPuppetTrackManager).setTimeRange(owner.getSlideId(), owner.getParentSlideId())
        }
    }

    override fun getMap(full: Boolean): MutableMap<Any?, Any?> {
        val data = super.getMap(full) as MutableMap<Any?, Any?>
        // An empty base map is returned unchanged, so the model entries are never added on their
        // own.
        if (data.isEmpty()) {
            return data
        }
        imageAsset?.let { data["Model3DAsset"] = it.getCanonicalUniqueID() }
        thumbnail?.let { data["Thumbnail"] = it.getCanonicalUniqueID() }
        data["Camera3D"] = camera3D.getMap(full)

        return data
    }
}
