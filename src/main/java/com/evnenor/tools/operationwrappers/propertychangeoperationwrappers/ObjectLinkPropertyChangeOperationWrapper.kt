/*
 * Wraps a link change for an object as a property change operation; createPayload builds a new
 * ObjectLinkPayload from the link, which may be null.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers

import com.evnenor.core.IMCObject
import com.evnenor.operations.propertyChange.BasePropertyPayload
import com.evnenor.operations.propertyChange.ObjectLinkPayload

class ObjectLinkPropertyChangeOperationWrapper(
    puppet: IMCObject,
    val link: String?
) : PropertyChangeOperationWrapper(puppet) {

    override fun createPayload(): BasePropertyPayload<*> {
        return ObjectLinkPayload(link)
    }
}
