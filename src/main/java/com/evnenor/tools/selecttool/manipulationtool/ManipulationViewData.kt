package com.evnenor.tools.selecttool.manipulationtool

import com.evnenor.core.IMCObject
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCSize
import com.evnenor.tools.selecttool.defaultSize

/**
 * Describes one handle of a selected object; size defaults to a square of defaultSize, and the
 * drawer overwrites size.mWidth for the Edit button. A null matrix or size takes the default.
 */
class ManipulationViewData(
    val mcObject: IMCObject,
    val type: ManipulationViewType,
    val circle: Boolean,
    val position: MCPoint,
    matrix: EE4AMatrix? = EE4AMatrix(),
    val label: String? = null,
    val visible: Boolean = true,
    size: MCSize? = MCSize(defaultSize, defaultSize)
) {
    val matrix: EE4AMatrix = matrix ?: EE4AMatrix()
    val size: MCSize = size ?: MCSize(defaultSize, defaultSize)
}
