/*
 * Holds one object's outline path and handle descriptions, selected and visible flags, and a
 * replaceable matrix and object reference.
 */
package com.evnenor.tools.selecttool.manipulationtool

import com.evnenor.core.IMCObject
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPath

class ManipulationViewsDataObject(
    val path: MCPath?,
    val manipulationViews: List<ManipulationViewData>,
    var selected: Boolean,
    val visible: Boolean,
    var matrix: EE4AMatrix?,
    val mcObject: IMCObject?
)
