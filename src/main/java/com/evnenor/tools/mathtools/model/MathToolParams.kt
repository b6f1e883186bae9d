/*
 * Tool parameters that carry the chosen MathToolType. The eraser flags default to TeacherErasable,
 * and the first ToolParams argument is null.
 */
package com.evnenor.tools.mathtools.model

import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams
import com.evnenor.tools.mathtools.enums.MathToolType

class MathToolParams @JvmOverloads constructor(val toolType : MathToolType, userID: PwbEraserFlags = PwbEraserFlags.TeacherErasable) : ToolParams(null, userID)
