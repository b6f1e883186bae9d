/*
 * Groups an image bitmap, a mask bitmap and a matrix, each nullable.
 */
package com.weltaren.animationscreen.tools.imageeditor

import android.graphics.Bitmap
import com.evnenor.legacytypes.EE4AMatrix

class ImageEditorUndoObject(
    val bitmap: Bitmap?,
    val maskBitmap: Bitmap?,
    val matrix: EE4AMatrix?
)
