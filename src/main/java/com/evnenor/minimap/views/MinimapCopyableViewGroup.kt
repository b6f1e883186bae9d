/*
 * Wraps a SlideViewGroup and hands every ICopyableViewGroup member to it except draw2, which fills
 * the whole canvas with the theme's tertiary interface control colour.
 */
package com.evnenor.minimap.views

import android.graphics.Canvas
import android.view.View
import com.evnenor.core.SlideViewGroup
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.coping.ICopyableViewGroup

class MinimapCopyableViewGroup(private val delegate: SlideViewGroup) : ICopyableViewGroup by delegate {

    override fun draw2(canvas: Canvas) {
        (delegate as View).context?.let {
            canvas.drawColor(
                AppThemeUtility.resolveThemeAttr(
                    it,
                    AppResources.attr.interfaceControlColorTertiary
                )
            )
        }
    }

}
