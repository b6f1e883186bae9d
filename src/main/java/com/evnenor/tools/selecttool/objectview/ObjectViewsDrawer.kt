/*
 * Owns the image views actually placed on SelectToolView, indexed by object and view type.
 * hideView detaches a single view and its index entry. The companion check decides whether a
 * puppet may show object views at all.
 */
package com.evnenor.tools.selecttool.objectview

import android.view.View
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.selecttool.selectionHandleSize
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.utility.getOverlappingPuppetsBelow
import kotlin.math.abs

class ObjectViewsDrawer(val toolView: SelectToolView) {
    val viewsByObject = HashMap<IMCObject, MutableMap<ObjectViewType, TintableImageView>>()

    fun hideView(viewType: ObjectViewType, mcObject: IMCObject) {
        // If no view is stored for this object and type, nothing is detached. Otherwise the view
        // is set to GONE and then removed from toolView.
        viewsByObject[mcObject]?.get(viewType)?.let { view ->
            view.visibility = View.GONE
            toolView.removeView(view)
        }
        viewsByObject[mcObject]?.remove(viewType)
        if (viewsByObject[mcObject] == null) {
            viewsByObject.remove(mcObject)
        }
    }

    companion object {
        /**
         * Non-graphic objects are never eligible, and a null slide skips the overlap test. With a
         * hypothetical handle size of 40, a puppet 30 wide fails even under HandTool. Locking is
         * read from isLocked.
         */
        fun isEligibleForViews(puppet: IMCObject, slide: ISlide?): Boolean {
            val puppet = puppet as? IGraphicPuppet<*> ?: return false
            val size = puppet.minSize
            val toolOk = when ((ToolsManager.getInstance() as ToolsManager).currentTool) {
                ToolType.HandTool, ToolType.ZoomTool -> true
                else -> false
            }
            val overlapOk = (slide?.getOverlappingPuppetsBelow(puppet) ?: emptyList()).isEmpty()
            return toolOk && !puppet.isLocked && overlapOk && abs(size.mWidth) > selectionHandleSize &&
                    abs(size.mHeight) > selectionHandleSize
        }
    }
}
