/*
 * Chooses how a puppet's bitmap is produced for masking. View rendering is used when there is no
 * asset source, or when view forcing is on and a drawing puppet lacks its selected range.
 * Otherwise the cached render sources for the source id are searched for one equal to a freshly
 * built source. A cached bitmap source is reused directly, any other match renders from itself,
 * and no match loads from the asset.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import android.graphics.PointF

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.rendering.renderSource.BitmapRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceCache
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceFactory
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.AssetBitmapCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.CachedBitmapCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.IBitmapCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.RenderSourceBitmapCreator
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.ViewBitmapCreator

class BitmapCreatorFactory(private val forceView: Boolean, private val renderSourceCache: RenderSourceCache) {
  private fun shouldReturnDefaultPuppetBitmap(puppet: IGraphicPuppet<*>) : Boolean {
    // The cast runs only after the type string matches, since && short-circuits.
    return puppet.type == "MCDrawingPuppet"  && !(puppet as IDrawingPuppetBase<*>).containsRange(puppet.selectedRange)
  }

  fun createBitmapCreator(puppet: IGraphicPuppet<*>, source: AssetSource?, origin: PointF?) : IBitmapCreator {
    if ((forceView && shouldReturnDefaultPuppetBitmap(puppet)) || source == null) {
      return ViewBitmapCreator(puppet)
    }

    val sourceId = source.id.toString()
    val acquiredSources = renderSourceCache.acquireSources(puppet, sourceId)

    val fileSource = RenderSourceFactory.create(puppet, source)
    var matching : IRenderSource?
    matching = acquiredSources.find(predicate = { it -> it == fileSource })

    if (matching == null) {
      // Both this branch and the render-source branch need a non-null origin.
      return AssetBitmapCreator(puppet, source, origin!!)
    } else if (matching is BitmapRenderSource) {
      return CachedBitmapCreator(matching.bitmap!!)
    } else  {
      return RenderSourceBitmapCreator(matching, origin!!)
    }
  }
}
