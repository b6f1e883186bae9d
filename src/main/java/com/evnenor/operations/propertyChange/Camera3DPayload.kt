/*
 * Payload for a property change that sets the 3D camera of a model puppet, locked under the
 * Camera3D lock type.
 */
package com.evnenor.operations.propertyChange

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D
import com.evnenor.operations.enums.LockChangePropertyType

class Camera3DPayload : BasePropertyPayload<Camera3D>() {
    override fun getLockTypes(): List<LockChangePropertyType> {
        val result = ArrayList<LockChangePropertyType>()
        result.add(LockChangePropertyType.Camera3D)
        return result
    }

    /**
     * A null value is skipped, so the puppet keeps its current camera; a non-null value needs an
     * actor that is an IModel3DPuppet, or the cast throws ClassCastException.
     */
    override fun apply(actor: IMCObject) {
        val value = value
        if (value != null) {
            (actor as IModel3DPuppet).camera3D = value
        }
    }

    override fun getChangeType(): ChangeType {
        return ChangeType.Model3DPuppetCamera3D
    }
}
