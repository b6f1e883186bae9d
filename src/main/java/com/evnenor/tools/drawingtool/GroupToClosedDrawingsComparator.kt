package com.evnenor.tools.drawingtool

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase

/**
 * Orders drawings by the area of their convex shape bounds, largest first.
 */
class GroupToClosedDrawingsComparator : Comparator<IDrawingPuppetBase<*>> {
    /**
     * An empty bounds counts as area 0, so such drawings sort last.
     */
    override fun compare(lvalue: IDrawingPuppetBase<*>, rvalue: IDrawingPuppetBase<*>): Int {
        val lvalueSize =
            lvalue.convexShape.getBounds().let { if (!it.isEmpty()) it.width * it.height else 0f }
        val rvalueSize =
            rvalue.convexShape.getBounds().let { if (!it.isEmpty()) it.width * it.height else 0f }
        // Arguments are swapped to get descending order; equal areas compare as 0.
        return rvalueSize.compareTo(lvalueSize)
    }

}
