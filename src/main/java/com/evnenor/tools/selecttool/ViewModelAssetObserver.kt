/*
 * One-shot drawing-puppet asset observer: on the first change it unregisters itself, rebuilds that
 * puppet's object views and refreshes the selection as a move.
 */
package com.evnenor.tools.selecttool

import com.evnenor.core.puppets.drawingpuppet.IAssetObserver
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase

class ViewModelAssetObserver(private val puppet: IDrawingPuppetBase<*>, private val controller: SelectToolController) : IAssetObserver {
    override fun onAssetChanged() {
        puppet.removeAssetObserver(this)
        controller.updateObjectViewsForPuppet(puppet)
        controller.refreshSelection(true, false, false)
    }

}
