/*
 * Tool parameters that wrap a puppet and a raw eraser flag integer, converted to PwbEraserFlags
 * for ToolParams.
 */
package com.evnenor.tools.webpuppettool

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams

class WebToolParams(
    puppet: IGraphicPuppet<*>,
    eraserFlags: Int,
) : ToolParams(puppet, PwbEraserFlags(eraserFlags))
