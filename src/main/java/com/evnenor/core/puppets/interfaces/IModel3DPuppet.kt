/*
 * Contract for a 3D model puppet: a graphic puppet tracked by IMCGraphicTrackManager that exposes
 * a mutable Camera3D, with IModel3DPuppetObserver observers.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.puppets.observers.IModel3DPuppetObserver
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D

interface IModel3DPuppet : INewGraphicPuppet<IModel3DPuppetObserver, IMCGraphicTrackManager> {

    var camera3D: Camera3D

    companion object {}
}
