/*
 * Passes rendered frames to a RegionView. A BitmapFrame's bitmap is wrapped with its region and
 * shown, and a null frame clears the thumbnail or region. Frames of other types are ignored by
 * both methods. The offset set by setOffset shifts regions by its left and top but never
 * thumbnails.
 */
package com.evnenor.gui.puppets

import java.lang.Runnable as CommandListener

import android.graphics.PointF
import android.graphics.RectF

import com.evnenor.gui.RegionView
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IRenderedFrame

class RegionDrawer(val regionView: RegionView) : IDrawer {
    @JvmField
    var offset: RectF? = null

    override fun drawThumbnail(region: RectF?, frame: IRenderedFrame?, visible: Boolean) {
        if (frame is BitmapFrame) {
            var thumbnail: RegionView.BitmapThumbnail?
            try {
                // checkNotNull turns a null region into IllegalStateException, so a missing region
                // shows no thumbnail instead of throwing.
                thumbnail = RegionView.BitmapThumbnail(frame.bitmap, checkNotNull(region))
            } catch (e: IllegalStateException) {
                thumbnail = null
            }
            regionView.showThumbnail(thumbnail, visible)
        } else if (frame == null) {
            regionView.showThumbnail(null, visible)
        }
    }

    override fun setOffset(offset: RectF?) {
        this.offset = offset
    }

    override fun drawRegion(
        region: RectF?,
        frame: IRenderedFrame?,
        visible: Boolean,
        onDrawn: CommandListener?
    ) {
        // For a BitmapFrame, the callback goes to RegionView along with the region. For a null
        // frame, it runs right after clearing. For other frame types, it never runs.
        if (frame is BitmapFrame) {
            var actualRegion = region
            if (offset != null) {
                val offset = PointF(offset!!.left, offset!!.top)
                // Copies the region so the caller's rect isn't moved. For example, region (10, 10,
                // 50, 50) with offset left 5 and top -3 becomes (15, 7, 55, 47).
                actualRegion = RectF(region)
                actualRegion.offset(offset.x, offset.y)
            }

            regionView.showRegion(
                RegionView.BitmapRegion(
                    frame.bitmap,
                    actualRegion!!,
                    onDrawn
                ), visible
            )
        } else if (frame == null) {
            regionView.showRegion(null, visible)
            if (onDrawn != null) {
                onDrawn.run()
            }
        }
    }
}
