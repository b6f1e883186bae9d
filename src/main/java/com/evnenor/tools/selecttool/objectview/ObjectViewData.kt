/*
 * Immutable placement record for one object view: its puppet, hit-test centre, transform and
 * visibility flag.
 */
package com.evnenor.tools.selecttool.objectview

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint

data class ObjectViewData(
    val mcObject: IGraphicPuppet<*>,
    val middlePoint: MCPoint,
    val matrix: EE4AMatrix,
    val visible: Boolean,
)
