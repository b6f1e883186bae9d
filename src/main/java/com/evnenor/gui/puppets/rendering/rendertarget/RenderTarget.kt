/*
 * Measures an Android View against a root view. buildMatrix chains the view's offset and own
 * transform with those of each ancestor below the root. visibleRect clips the view's bounds to the
 * root through that matrix and maps them back into view coordinates. globalSize scales the local
 * size by the same matrix and divides it by zoom. Without a view every value is empty or zero.
 */
package com.evnenor.gui.puppets.rendering.rendertarget

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import androidx.core.graphics.div

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.m00
import com.evnenor.utility.m11

import kotlin.math.abs

open class RenderTarget(val view: View?): IRenderTarget {

    var zoom: Int = 1
    /**
     * Ancestor where the matrix chain stops and whose bounds clip visibleRect; while null,
     * visibleRect is empty and globalSize uses no transform.
     */
    var rootView: View? = null

    /**
     * Example, with no transforms: a 100x100 view at left 50 in a 120-wide root maps to
     * (50,0,150,100), is clipped to (50,0,120,100) and maps back to (0,0,70,100).
     */
    override val visibleRect: RectF get() {
        // A target without a view shows nothing.
        val view = view ?: return RectF()
        return rootView?.let {
            val viewRectInRoot = if(view.isVisibleInRoot(it)) getViewRect(view) else RectF()
            if(viewRectInRoot.isEmpty) return viewRectInRoot
            val matrix = buildMatrix(view, it)
            val rootRect = getViewRect(it)
            val originalRectInRoot = RectF(viewRectInRoot)
            matrix.mapRect(viewRectInRoot)
            if (rootRect.contains(viewRectInRoot) || RectF.intersects(rootRect, viewRectInRoot)) {
                viewRectInRoot.set(viewRectInRoot)
                viewRectInRoot.intersect(rootRect)
                val invertedMatrix = Matrix()
                matrix.invert(invertedMatrix)
                invertedMatrix.mapRect(viewRectInRoot)
                // Keeps the result within the view's own bounds after the round trip through the
                // inverse matrix.
                if (!viewRectInRoot.intersect(originalRectInRoot)) viewRectInRoot.setEmpty()
            } else {
                viewRectInRoot.setEmpty()
            }

            viewRectInRoot
        } ?: RectF()
    }

    override val globalSize: PointF get() {
        val view = view ?: return PointF()
        val matrix = rootView?.let { buildMatrix(view, it) } ?: Matrix()
        val eeMatrix = EE4AMatrix(matrix)
        // abs keeps mirrored views positive; for example, local 200x100 with x scale 2, y scale 1
        // and zoom 2 gives (200,50).
        val xScaleZoom = abs(eeMatrix.matrix.m00)
        val yScaleZoom = abs(eeMatrix.matrix.m11)
        return localSize.let {
            PointF(it.x * xScaleZoom, it.y * yScaleZoom)
        }.div(zoom.toFloat())
    }

    override val localSize get() = view?.let { PointF(it.width.toFloat(), it.height.toFloat()) } ?: PointF()

    companion object {
        private fun getViewRect(view: View): RectF {
            val visible = view.visibility != View.INVISIBLE && view.visibility != View.GONE
            return if(visible) RectF(
                0f,
                0f,
                view.width.toFloat(),
                view.height.toFloat()
            ) else RectF()
        }

        // Recursion stops below root, so root's own transform is left out of the matrix.
        private fun buildMatrix(view: View, root: View): Matrix {
            val matrix = Matrix()
            matrix.setTranslate(view.left.toFloat(), view.top.toFloat())
            matrix.postConcat(view.matrix)
            val parent = view.parent as View?
            if(parent != null) {
                if(parent != root) matrix.postConcat(buildMatrix(parent, root))
            } else {
                DebugExceptionsUtility.reportExceptionIf(true,null, "view.parent is null")
            }
            return matrix
        }

        private fun View.isVisibleInRoot(root: View): Boolean {
            val parent = parent as View?
            val selfVisible = parent != null && visibility != View.INVISIBLE && visibility != View.GONE
            return if(parent == null || parent == root) return selfVisible
            else selfVisible && parent.isVisibleInRoot(root)
        }
    }

}
