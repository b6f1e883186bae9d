/*
 * Pairs a tool type with its color, which can be replaced later.
 */
package com.evnenor.tools

import com.evnenor.core.types.MCColor

data class ActiveColorData(val toolType: ToolType, var color: MCColor) {
    companion object {}
}
