/*
 * Copies a 3D model puppet with the base Copier logic, then gives the destination its own Camera3D
 * built from the source's. New puppets come from PuppetFactory with the source's size and null for
 * its first two arguments.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D

internal class Model3DPuppetCopier : Copier<IModel3DPuppet>() {

    override fun copyTo(src: IModel3DPuppet, dst: IModel3DPuppet, copyAssets: Boolean, copyTracks: Boolean) {
        val from = src as IModel3DPuppet
        val to = dst as IModel3DPuppet

        // The camera is set after the base copy, so the copied Camera3D is the final value on the
        // destination.
        super.copyTo(from, to, copyAssets, copyTracks)
        to.camera3D = Camera3D(from.camera3D)
    }

    override fun createPuppet(puppet: IModel3DPuppet): IGraphicPuppet<*> {
        val modelPuppet = puppet as IModel3DPuppet

        return PuppetFactory.createModel3DPuppet(null, null, modelPuppet.size)
    }
}
