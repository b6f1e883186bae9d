/*
 * Copies a shape puppet through `PuppetFactory`, using the source's type, shadow, stroke, fill,
 * shape and name with an empty `MCSize`.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize

class ShapePuppetCopier : Copier<IShapePuppet>() {

    override fun createPuppet(shape: IShapePuppet): IGraphicPuppet<*> {
        return PuppetFactory.createShapePuppet(shape.getShapeType(), MCSize(), MCShadow(shape.getShadow()), shape.strokeWidth, shape.strokeColor, shape.fillColor, shape.getShape(), shape.getShapeName())
    }
}
