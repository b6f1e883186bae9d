/*
 * Wraps a drag-copy flag change for an object as a property change operation, handing the flag to
 * the base wrapper through createPayload.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers

import com.evnenor.core.IMCObject
import com.evnenor.operations.propertyChange.BasePropertyPayload
import com.evnenor.operations.propertyChange.ObjectDragCopyPayload

class ObjectDragCopyPropertyChangeOperationWrapper(
    puppet: IMCObject,
    val dragCopy: Boolean
) : PropertyChangeOperationWrapper(puppet) {

    override fun createPayload(): BasePropertyPayload<*> {
        return ObjectDragCopyPayload(dragCopy)
    }
}
