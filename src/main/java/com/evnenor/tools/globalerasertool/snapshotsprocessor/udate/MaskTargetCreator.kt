/*
 * Builds a MaskTarget from a puppet's bitmap creator, its bounding rectangle, the given matrix and
 * a center offset. The bitmap creator comes from one BitmapCreatorFactory per instance. The
 * rectangle is checked in this order: drawing snapshot, then shape size plus stroke, then plain
 * puppet size. Subclasses override createMaskTarget and fall back to it through super.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import android.graphics.PointF

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.MaskTarget

open class MaskTargetCreator(forcePuppetView: Boolean, renderSourceCache: RenderSourceCache) : IMaskTargetCreator {
  private val bitmapCreatorFactory = BitmapCreatorFactory(forcePuppetView, renderSourceCache)

  open fun createMaskTarget(targetPuppet: IGraphicPuppet<*>, matrix: EE4AMatrix?, source: AssetSource?, origin: PointF?): MaskTarget {
    val bitmapCreator =  bitmapCreatorFactory.createBitmapCreator(targetPuppet, source, origin)

    val rect = if (targetPuppet is IDrawingPuppetBase<*>) {
      val targetSnapshot = targetPuppet.snapshot
      // A missing snapshot or rectangle is reported, and an empty MCRect is used so processing
      // continues.
      if (targetSnapshot == null || targetSnapshot.rect == null) {
        DebugExceptionsUtility.reportException("", Exception("puppet(" + targetPuppet.getCanonicalUniqueID() + ").drawingSnapshot is null"))

        MCRect()
      } else {
        MCRect(targetSnapshot.rect)
      }
    } else if (targetPuppet is IShapePuppet) {
      // Stroke width is added once per axis: a 100x50 shape with stroke 4 gives 104x54.
      MCRect(MCPoint(), MCSize(targetPuppet.size.mWidth + targetPuppet.strokeWidth, targetPuppet.size.mHeight + targetPuppet.strokeWidth))
    } else {
      MCRect(MCPoint(), MCSize(targetPuppet.size))
    }

    return MaskTarget(matrix, rect, bitmapCreator, getCenterPoint(targetPuppet))
  }

  companion object {
    fun getCenterPoint(target: IGraphicPuppet<*>): MCPoint {
      if (target is IShapePuppet) {
        // 2.toFloat() binds before the division, so a stroke of 5 gives (2.5, 2.5).
        return MCPoint(target.strokeWidth / 2.toFloat(), target.strokeWidth / 2.toFloat())
      } else {
        return MCPoint(0f, 0f)
      }
    }
  }
}
