/*
 * Tool parameters that pass null and the given PwbEraserFlags to ToolParams.
 */
package com.evnenor.tools.drawfilltool

import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams

class DrawingToolParams : ToolParams {
    constructor(userId: PwbEraserFlags) : super(null, userId)
}
