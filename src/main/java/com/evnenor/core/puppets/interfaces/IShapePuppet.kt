/*
 * Shape puppet contract: a graphic puppet tracked by IMCShapePuppetTrackManager that can also
 * render asynchronously. It exposes mutable fill color, stroke color and stroke width, and
 * read-only shape details.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.puppets.observers.IShapePuppetObserver
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCShapePuppetTrackManager
import com.evnenor.core.types.MCColor

interface IShapePuppet : INewGraphicPuppet<IShapePuppetObserver, IMCShapePuppetTrackManager>, IAsyncRenderablePuppet {

    var fillColor: MCColor
    /**
     * Name, shape and linked puppet id are nullable, while getShapeType always returns a value.
     */
    fun getShapeName(): String?
    fun getShapeType(): ShapeType
    fun getShape(): Shape?
    var strokeColor: MCColor
    var strokeWidth: Float
    fun getLinkedPuppetId(): String?

    companion object {}
}
