package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.gui.views.masking.BitmapMask

class EraserMask(
    creator: IBitmapCreator,
    val bounds: MCRect,
    val matrix: EE4AMatrix
) {
    /**
     * The mask is built on first access only, and that result is kept, even when its bitmap is
     * null. The bitmap is placed like a MaskTarget's: scaled onto bounds, then moved by matrix.
     */
    val lazyMask = lazy {
        BitmapMask().apply {
            bitmap = creator.create()
            bitmap?.let { created ->
                this.matrix = EE4AMatrix().also {
                    it.setScale(bounds.width / created.width, bounds.height / created.height)
                    it.postTranslate(bounds.left, bounds.top)
                    it.postConcat(this@EraserMask.matrix)
                }.matrix
            }
        }
    }
}
