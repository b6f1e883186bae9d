/*
 * Payload for an object's link property, locked under ObjectLink, applied to any IMCObject.
 */
package com.evnenor.operations.propertyChange

import com.evnenor.core.IMCObject
import com.evnenor.operations.enums.LockChangePropertyType

class ObjectLinkPayload : BasePropertyPayload<String?> {

    constructor() : super()

    constructor(value: Any?) : super(value)

    override fun getLockTypes(): List<LockChangePropertyType> =
        listOf(LockChangePropertyType.ObjectLink)

    /**
     * The value is passed on as is, so a null value is handed to setObjectLink too.
     */
    override fun apply(actor: IMCObject) {
        actor.setObjectLink(value)
    }

    override fun getChangeType() = ChangeType.ObjectLink
}
