/*
 * Undo step that undoes its grouped actions, then gives graphicPuppet back its saved children and
 * layer order. graphicPuppet must be set before undo runs, or the !! throws.
 */
package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.undotool.GroupUndoAction

class UndoSnapshotOperation : GroupUndoAction()
{
    var savedIndex: Int = 0
    var savedItems: List<*>? = null
    var graphicPuppet: IGraphicPuppet<*>? = null

    override fun undo(): Boolean {
        super.undo()
        graphicPuppet!!.setChildren(savedItems)
        graphicPuppet!!.setLayerOrder(savedIndex)
        return true
    }
}
