/*
 * Builds mask targets that take a cached bitmap and its rectangle for puppets with no asset source
 * that are not shapes. Every other puppet goes through the MaskTargetCreator path with view
 * forcing off. If no cached pair was given, a 1x1 ARGB bitmap with a 1x1 rectangle at the origin
 * is used.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import android.graphics.Bitmap
import android.graphics.PointF

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.CachedBitmapCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskTarget

class CachedPuppetMaskTargetCreator(private val cachedPair: Pair<Bitmap, MCRect>?, renderSourceCache: RenderSourceCache) : MaskTargetCreator(false, renderSourceCache) {
  /**
   * Allocated once per instance, even when a cached pair is present.
   */
  private val defaultPair = Pair(
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
    MCRect(MCPoint(), MCSize(1f, 1f))
  )

  override fun createMaskTarget(targetPuppet: IGraphicPuppet<*>, matrix: EE4AMatrix?, source: AssetSource?, origin: PointF?): MaskTarget {
    if (source == null && targetPuppet !is IShapePuppet) {
      val pair = cachedPair ?: defaultPair

      val cachedBitmapCreator = CachedBitmapCreator(pair.first)
      // Shapes never reach this branch, so getCenterPoint yields (0, 0) here.
      return MaskTarget(matrix, MCRect(pair.second), cachedBitmapCreator, getCenterPoint(targetPuppet))
    }

    return super.createMaskTarget(targetPuppet, matrix, source, origin)
  }

}
