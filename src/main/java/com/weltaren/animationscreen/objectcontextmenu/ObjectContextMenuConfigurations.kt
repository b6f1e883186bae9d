package com.weltaren.animationscreen.objectcontextmenu

import com.evnenor.evnenor.R

/**
 * Each entry lists the view ids of the object context menu layout that are shown for that kind of
 * selection.
 */
enum class ObjectContextMenuConfigurations(
    val viewIds: IntArray
) {
    // The four object action icons, the delete separator and the delete icon.
    Default(intArrayOf(R.id.Fh, R.id.Gh, R.id.Ih, R.id.Kh, R.id.l6, R.id.k6)),
    // Fill and border colour pickers after their separator.
    Shapes(intArrayOf(R.id.g9, R.id.mp, R.id.Lh)),
    /**
     * Only offers deletion.
     */
    Simple(intArrayOf(R.id.k6)),
    // Fill and text colour pickers after their separator.
    Text(intArrayOf(R.id.g9, R.id.Is, R.id.Lh))
}
