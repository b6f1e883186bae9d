package com.evnenor.tools.selecttool.interfaces

import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject

interface ISelectTool {
    /**
     * Replaces the current selection; a null list is accepted, and the flag lets a caller skip
     * refreshing the view.
     */
    fun updateSelection(items: List<Any>?, dontUpdateTheView: Boolean)
    fun setMultiselectEnabled(enabled: Boolean)
    fun getManipulationViewsMap(): LinkedHashMap<Any, ManipulationViewsDataObject>?
}
