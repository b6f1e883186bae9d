/*
 * Holds a tool's puppet and eraser flags, which default to no puppet and TeacherErasable.
 */
package com.evnenor.tools

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.PwbEraserFlags

abstract class ToolParams(
    internal var puppet: IGraphicPuppet<*>? = null,
    private val userId: PwbEraserFlags = PwbEraserFlags.TeacherErasable,
) : IToolParams {
    override fun getPuppet(): IGraphicPuppet<*>? {
        return puppet
    }

    override fun getEraserFlags(): PwbEraserFlags {
        // The eraser flags are stored in the userId property.
        return userId
    }
}
