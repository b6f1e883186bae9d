/*
 * Graphic puppet observer that also receives the new Camera3D value.
 */
package com.evnenor.core.puppets.observers

import com.evnenor.core.recording.mcie2.tracktypes.Camera3D

interface IModel3DPuppetObserver : IGraphicPuppetObserver {
    fun onCamera3DChanged(camera3D: Camera3D)
}
