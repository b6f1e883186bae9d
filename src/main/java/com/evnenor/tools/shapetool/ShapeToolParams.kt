/*
 * Shape tool parameters that fall back to TeacherErasable eraser flags when none are given.
 */
package com.evnenor.tools.shapetool

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams

class ShapeToolParams(puppet: IGraphicPuppet<*>?, flags: PwbEraserFlags?) : ToolParams(puppet, flags ?: PwbEraserFlags.TeacherErasable)
