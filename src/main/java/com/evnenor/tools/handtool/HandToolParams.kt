/*
 * Holds hand tool parameters: an enabled flag that defaults to true.
 */
package com.evnenor.tools.handtool

import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams

class HandToolParams @JvmOverloads constructor(val isEnabled: Boolean = true) :
    ToolParams(null, PwbEraserFlags(2))
