/*
 * Renders a puppet's asset into a bitmap at requestedSize. A render source comes from the factory
 * and is loaded. The drawing is delegated to RenderSourceBitmapCreator, and the source is cleared
 * afterwards. The result is null when no source is created or loading fails.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap
import android.graphics.PointF
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.gui.puppets.assets.AssetSource
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceFactory

class AssetBitmapCreator(
    private val puppet: IGraphicPuppet<*>,
    private val assetSource: AssetSource,
    private val requestedSize: PointF
) : IBitmapCreator {
    override fun create(): Bitmap? {
        return RenderSourceFactory.create(puppet, assetSource)
            ?.let { renderSource ->
                renderSource.load()
                if (renderSource.isLoaded()) {
                    RenderSourceBitmapCreator(
                        renderSource,
                        requestedSize
                    ).create().also { renderSource.clear() }
                } else {
                    null
                }
            }
    }
}
