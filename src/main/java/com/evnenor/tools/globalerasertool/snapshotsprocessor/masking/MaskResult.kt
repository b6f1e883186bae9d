/*
 * Pairs an optional bitmap with an optional rectangle; either may be null.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap
import com.evnenor.core.types.MCRect

class MaskResult(
    val bitmap: Bitmap?,
    val rect: MCRect?
)
