/*
 * Copy manager that makes no copy for any source view listed in excludedViews and leaves every
 * other view to the base manager.
 */
package com.evnenor.gui.puppets.eraser

import com.evnenor.gui.views.coping.CopyContainer
import com.evnenor.gui.views.coping.CopyViewGroupManager
import com.evnenor.gui.views.coping.ICopyView
import com.evnenor.gui.views.coping.ICopyableView

class EraserSlideCopyViewManager(container: CopyContainer) : CopyViewGroupManager(container) {
    val excludedViews = ArrayList<ICopyableView>()

    override fun createCopyView(src: ICopyableView): ICopyView? =
        if (excludedViews.contains(src)) {
            null
        } else {
            super.createCopyView(src)
        }
}
