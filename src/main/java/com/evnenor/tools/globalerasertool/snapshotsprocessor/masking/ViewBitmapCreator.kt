/*
 * Captures a puppet's view into a bitmap. The result is null when the puppet has no view. A
 * GraphicPuppetBaseView captures itself.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap
import android.graphics.Canvas
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.gui.puppets.GraphicPuppetBaseView
import com.evnenor.utility.MatrixUtility
import kotlin.math.ceil

class ViewBitmapCreator(private val puppet: IGraphicPuppet<*>) : IBitmapCreator {
    override fun create(): Bitmap? {
        return puppet.getView()?.let { view ->
            if (view is GraphicPuppetBaseView<*>) {
                view.captureBitmap()
            } else if (puppet.getSize().mWidth <= 0 || puppet.getSize().mHeight <= 0) {
                // A zero or negative width or height gives a blank 1x1 bitmap instead of drawing.
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                // Sizes are rounded up, so 10.2 by 4.0 becomes an 11 by 4 bitmap.
                Bitmap.createBitmap(
                    ceil(puppet.getSize().mWidth).toInt(),
                    ceil(puppet.getSize().mHeight).toInt(),
                    Bitmap.Config.ARGB_8888
                ).also { bitmap ->
                    Canvas(bitmap).apply {
                        // Shape puppets have their matrix applied to the canvas before the view
                        // draws.
                        if (puppet is IShapePuppet) {
                            concat(puppet.getMatrix2().matrix)
                        }
                        puppet.getView()!!.draw(this)
                    }
                }
            }
        }
    }
}
