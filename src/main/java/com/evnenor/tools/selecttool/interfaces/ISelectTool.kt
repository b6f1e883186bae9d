/*
 * Defines the selection state a select tool exposes: flags for multi-select, keeping and locking
 * the selection, and two insertion-ordered maps from each object to its handle data. It also
 * exposes the builder for that handle data, and methods to update the selection and switch
 * multi-select.
 */
package com.evnenor.tools.selecttool.interfaces

import com.evnenor.core.IMCObject
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsModelBuilder

interface ISelectTool {
    var multiSelectActive: Boolean
    var keepSelection: Boolean
    var selectionLocked: Boolean
    val selectedItems: LinkedHashMap<IMCObject, ManipulationViewsDataObject>
    val manipulationViewsModelBuilder: ManipulationViewsModelBuilder
    val manipulationViewsMap: LinkedHashMap<IMCObject, ManipulationViewsDataObject>

    fun updateSelection(objects: List<IMCObject>?, isActivated: Boolean)
    fun setMultiselectEnabled(enabled: Boolean)
}
