/*
 * Payload for the drag-copy property change, locked under ObjectDragCopy, whose stored value is
 * applied to graphic puppets through setEditable.
 */
package com.evnenor.operations.propertyChange

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.operations.enums.LockChangePropertyType

class ObjectDragCopyPayload : BasePropertyPayload<Boolean> {

    constructor() : super()

    constructor(value: Any?) : super(value)

    override fun getLockTypes(): List<LockChangePropertyType> =
        listOf(LockChangePropertyType.ObjectDragCopy)

    override fun apply(target: IMCObject?) {
        // The safe cast turns a null target or a non-graphic object into null, so apply then does
        // nothing and throws nothing.
        val objTarget : IGraphicPuppet<*>? =  target as? IGraphicPuppet<*>  // check if type is ok
        objTarget?.setEditable(value)
    }

    override fun getChangeType() = ChangeType.ObjectDragCopy
}
