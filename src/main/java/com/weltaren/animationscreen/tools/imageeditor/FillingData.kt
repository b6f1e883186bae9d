/*
 * Pairs a bitmap, replaced after a fill, with an optional matrix.
 */
package com.weltaren.animationscreen.tools.imageeditor

import android.graphics.Bitmap
import com.evnenor.legacytypes.EE4AMatrix

data class FillingData(var bitmap: Bitmap?, val matrix: EE4AMatrix?) {
}
