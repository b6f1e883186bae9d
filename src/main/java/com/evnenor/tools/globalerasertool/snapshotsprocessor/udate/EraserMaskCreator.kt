/*
 * Builds an EraserMask for an eraser puppet from its image thumbnail asset, its snapshot rectangle
 * and its transform matrix. A non-image asset or a missing snapshot throws IllegalStateException
 * before any work is done. The bitmap creator comes from BitmapCreatorFactory with view forcing
 * off, and the asset's size is passed as the origin.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import android.graphics.Bitmap
import android.graphics.PointF

import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.EraserMask

class EraserMaskCreator(private val renderSourceCache: RenderSourceCache, private val targetMap: Map<String, Bitmap>?) {
  private val defaultPair = Pair(
      Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
      MCRect(MCPoint(), MCSize(1f, 1f))
  )

  fun createEraserMask(puppet: IEraserPuppet): EraserMask {
    val eraserAsset = puppet.thumbnailAsset
    val snapshot = puppet.snapshot
    // A null asset also fails this check, and passing it smart-casts the asset so its size is
    // readable.
    if (!(eraserAsset is MCImageAsset)) {
      throw IllegalStateException("eraser must have an asset for processing with asset!")
    }

    if (snapshot == null) {
      throw IllegalStateException("eraser must have a snapshot for processing with asset!")
    }

    val source = AssetSourceFactory().createAssetSource(eraserAsset)
    // A 64x32 asset gives PointF(64, 32), a non-null origin as the factory's asset paths require.
    val texSizeCopy = PointF(eraserAsset.size.mWidth, eraserAsset.size.mHeight)

    val bitmapCreatorFactory = BitmapCreatorFactory(false, renderSourceCache)
    val bitmapCreator = bitmapCreatorFactory.createBitmapCreator(puppet, source, texSizeCopy)

    return  EraserMask(bitmapCreator, MCRect(snapshot.rect), EE4AMatrix(puppet.prsMatrix.matrix))
  }
}
