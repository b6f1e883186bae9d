package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect

class EraserMask(
    creator: IBitmapCreator,
    val bounds: MCRect,
    val matrix: EE4AMatrix
) {
    /**
     * The bitmap is created on first access only, and that result is kept, even when it is null.
     */
    val maskLazy = lazy { creator.create() }
}
