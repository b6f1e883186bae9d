/*
 * Each constant names, by view id, the context-menu items one menu configuration shows; Shapes and
 * Text differ only in their second color item.
 */
package com.evnenor.objectcontextmenu

import com.evnenor.evnenor.R

enum class ObjectContextMenuConfigurations(
    val itemViews : IntArray
) {
    Default (intArrayOf(
        R.id.object_composition,
        R.id.object_actions,
        R.id.object_edit,
        R.id.object_lock,
        R.id.delete_separator,
        R.id.delete_object
    )),
    Shapes(intArrayOf(
            R.id.fill_color,
            R.id.shape_border_color,
            R.id.object_specific_actions_separator
    )),
    Simple (intArrayOf(
        R.id.delete_object,
    )),
    Text(intArrayOf(
        R.id.fill_color,
        R.id.text_stroke_color,
        R.id.object_specific_actions_separator
    ))
}
