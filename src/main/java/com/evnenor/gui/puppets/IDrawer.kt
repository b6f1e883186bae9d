/*
 * Declares how a rendered frame is shown, either as a thumbnail or as a region shifted by an
 * offset, with an optional callback once the region is drawn.
 */
package com.evnenor.gui.puppets

import java.lang.Runnable as CommandListener

import android.graphics.RectF

import com.evnenor.gui.puppets.rendering.IRenderedFrame

interface IDrawer {
    fun drawThumbnail(region: RectF?, frame: IRenderedFrame?, visible: Boolean)

    fun setOffset(offset: RectF?)

    fun drawRegion(
        region: RectF?,
        frame: IRenderedFrame?,
        visible: Boolean,
        onDrawn: CommandListener?
    )
}
