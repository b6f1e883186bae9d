/*
 * Routes touches on selection handles to manipulation adapters. On a primary ACTION_DOWN with no
 * active handle, it hit-tests the visible non-Edit handles of selected items in map order and
 * keeps the first hit as activeViewData. While a handle is active, every event except a secondary
 * pointer going down is wrapped in ManipulationData and passed to the adapter that the facade
 * selects for it. The active handle is cleared on up or cancel, or when a secondary pointer lifts
 * and that adapter reports zero operations. dataMap is the select tool's selectedItems map itself,
 * so each touch sees its current contents.
 */
package com.evnenor.tools.selecttool.manipulationtool

import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.core.IMCObject
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.tools.selecttool.SelectTool
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.PuppetManipulationFacade
import com.evnenor.utility.getRotationDegrees
import com.evnenor.utility.isPointInRotatedRect
import com.evnenor.utility.isPointNear

class PuppetManipulationTool(val facade: PuppetManipulationFacade, tool: SelectTool) : IPuppetManipulationTool {

    companion object {
        /**
         * For the edit button, builds a rectangle of the given size centered on position and
         * rotates it about that center. Other handles pass size.mWidth to isPointNear as the
         * distance parameter.
         */
        fun hitTest(
            viewData: ManipulationViewData,
            x: Float,
            y: Float,
            size: MCSize
        ): Boolean {
            // The edit button is tested as a rotated rectangle, other handles by distance
            if (viewData.type == ManipulationViewType.Edit) {
                // Half extents: a 120x48 button at (300, 100) spans x from 240 to 360 and y from
                // 76 to 124 before rotation.
                val width = size.mWidth / 2
                val height = size.mHeight / 2
                val p1 = PointF(viewData.position.mX - width, viewData.position.mY - height)
                val p2 = PointF(viewData.position.mX + width, viewData.position.mY - height)
                val p3 = PointF(viewData.position.mX + width, viewData.position.mY + height)
                val p4 = PointF(viewData.position.mX - width, viewData.position.mY + height)

                // Only the angle is taken from the view matrix. The new matrix rotates about the
                // button center, so translation in the view matrix does not move the test
                // rectangle.
                val angle = getRotationDegrees(viewData.matrix.matrix)
                val matrix = EE4AMatrix()
                matrix.postRotate(angle, viewData.position.mX, viewData.position.mY)

                return isPointInRotatedRect(p1, p2, p3, p4, matrix, x, y)
            } else {
                return isPointNear(
                    viewData.position,
                    x,
                    y,
                    size.mWidth
                )
            }
        }
    }

    /**
     * The handle being dragged. It is non-null from a hitting ACTION_DOWN until release, and while
     * set it makes events go to its adapter.
     */
    var activeViewData: ManipulationViewData? = null

    val dataMap = tool.selectedItems

    /**
     * Returns the object that owns the first visible handle of the given type under (x, y),
     * searching only selected items in map order. Returns null when nothing is hit.
     */
    fun findPuppetAt(type: ManipulationViewType, x: Float, y: Float): IMCObject? {
        for (dataEntry in dataMap?.entries.orEmpty()) {
            if (dataEntry.value.selected) {
                for (viewData in dataEntry.value.manipulationViews) {
                    if (viewData.type == type && viewData.visible) {
                        if (hitTest(viewData, x, y, viewData.size)) {
                            return viewData.mcObject
                        }
                    }
                }
            }
        }
        return null
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Reads the coordinates of the pointer that caused the event, so for pointer up and down
        // this is the secondary finger.
        val x = event.getX(event.actionIndex)
        val y = event.getY(event.actionIndex)

        when (event.action and MotionEvent.ACTION_MASK) {
            // A second finger landing neither starts a hit test nor is forwarded to the adapter.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // dont change active view
            }

            else -> {
                if (activeViewData == null) {
                    // Only a primary ACTION_DOWN can start a drag. Edit handles are skipped, so
                    // they never become the active handle here.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        search@ for (dataEntry in dataMap?.entries.orEmpty()) {
                            if (dataEntry.value.selected) {
                                for (viewData in dataEntry.value.manipulationViews) {
                                    if (viewData.type != ManipulationViewType.Edit) {
                                        if (!viewData.visible) {
                                            continue
                                        }
                                        val handled = hitTest(viewData, x, y, viewData.size)
                                        if (handled) {
                                            activeViewData = viewData
                                            break@search
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Forwarding also covers the ACTION_DOWN that just set the handle and the final
                // UP, because clearing happens only afterwards.
                activeViewData?.let {
                    val isGraphicPuppet = it.mcObject is MCGraphicPuppetFamily
                    val data = ManipulationData(it.mcObject, event, it.type)
                    this.facade.selectAdapter(data).handleMotionEvent(data)
                }
            }
        }

        // handled is decided before any clearing, so the event that ends the drag still reports
        // true.
        val handled = activeViewData != null

        activeViewData?.let {
            var opCount = 0
            // When a secondary finger lifts, the adapter's operation count decides whether the
            // drag goes on; zero ends it.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                val isGraphicPuppet = it.mcObject is MCGraphicPuppetFamily
                val data = ManipulationData(it.mcObject, event, it.type)
                opCount = this.facade.selectAdapter(data).getOperationCount(data)

                if (opCount == 0) {
                    activeViewData = null
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                activeViewData = null
            }
        }
        return handled
    }
}
