/*
 * Forwards every IDrawer call to a RegionDrawer unchanged, except drawThumbnail, which always
 * passes false for clearViewPort whatever the caller asked.
 */
package com.evnenor.gui.puppets.drawing

import android.graphics.RectF
import com.evnenor.gui.puppets.IDrawer
import com.evnenor.gui.puppets.RegionDrawer
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import java.lang.Runnable as CommandListener

internal class DrawingSnapshotDrawer(private val regionDrawer: RegionDrawer) : IDrawer {
   override fun drawThumbnail(rect: RectF?, frame: IRenderedFrame?, clearViewPort: Boolean) {
      regionDrawer.drawThumbnail(rect, frame, false)
   }

   override fun setOffset(offset: RectF?) {
      regionDrawer.setOffset(offset)
   }

   /**
    * commandListener is java.lang.Runnable under an import alias.
    */
   override fun drawRegion(rect: RectF?, frame: IRenderedFrame?, clearViewPort: Boolean, commandListener: CommandListener?) {
      regionDrawer.drawRegion(rect, frame, clearViewPort, commandListener)
   }
}
