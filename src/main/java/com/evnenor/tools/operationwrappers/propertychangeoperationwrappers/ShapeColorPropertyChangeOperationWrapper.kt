/*
 * Wraps a stroke and fill color change for an object as a property change operation, handing both
 * colors to the base wrapper as one ShapeColor payload.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers

import com.evnenor.core.IMCObject
import com.evnenor.core.types.MCColor
import com.evnenor.operations.propertyChange.BasePropertyPayload
import com.evnenor.operations.propertyChange.ShapeColor
import com.evnenor.operations.propertyChange.ShapeColorPayload

class ShapeColorPropertyChangeOperationWrapper(
    mcObject: IMCObject,
    strokeColor: MCColor,
    fillColor: MCColor
) : PropertyChangeOperationWrapper(mcObject) {

    /**
     * Built once at construction, so every createPayload call wraps this same ShapeColor instance.
     */
    val shapeColor: ShapeColor = ShapeColor(strokeColor, fillColor)

    override fun createPayload(): BasePropertyPayload<*> {
        return ShapeColorPayload(shapeColor)
    }
}
