/*
 * Gives a tool's puppet, if any, and its eraser flags.
 */
package com.evnenor.tools

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.PwbEraserFlags

interface IToolParams {
    fun getPuppet(): IGraphicPuppet<*>?
    fun getEraserFlags(): PwbEraserFlags
}
