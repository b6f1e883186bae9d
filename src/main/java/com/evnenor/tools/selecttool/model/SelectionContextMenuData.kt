/*
 * Pairs optional menu items with a visibility flag; toString reports only the flag.
 */
package com.evnenor.tools.selecttool.model

class SelectionContextMenuData(val items: LinkedHashMap<*, *>?, val visible: Boolean) {
    override fun toString(): String {
        return "SelectionForContextMenuData(visible=$visible)"
    }
}
