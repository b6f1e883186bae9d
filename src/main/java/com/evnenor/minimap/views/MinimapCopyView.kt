/*
 * Base view that mirrors a source view in the minimap by passing its canvas to the source's draw2;
 * subclasses replace drawSource to draw simpler shapes. Its layout rect is first mapped into
 * minimap space by a fit matrix built from the view group two levels up.
 */
package com.evnenor.minimap.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.views.coping.CopyView
import com.evnenor.gui.views.coping.ICopyableView
import com.evnenor.minimap.createFitMatrix

/**
 * Base class for mirroring original views in the Minimap.
 */
open class MinimapCopyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CopyView(context, attrs, defStyleAttr) {

    val paint: Paint = Paint().apply {
        isAntiAlias = true
        color =
            resources.getColor(AppResources.color.minimap_puppet_shape_color, null)
    }

    open fun drawSource(canvas: Canvas) {
        src?.draw2(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        drawSource(canvas)
    }

    override fun setLayoutFrom(rect: Rect) {
        val startRect = RectF(rect)
        val scaleFactor = 32
        val localWorldContainer = parent as ViewGroup?
        val parentContainer = localWorldContainer?.parent as ViewGroup?
        createFitMatrix(parentContainer, scaleFactor).mapRect(startRect)

        val roundedRect = Rect()
        // roundOut floors left and top and ceils right and bottom, so a mapped left of 10.4 and
        // right of 20.2 become 10 and 21 and the copy never shrinks.
        startRect.roundOut(roundedRect)
        super.setLayoutFrom(roundedRect)
    }
}
