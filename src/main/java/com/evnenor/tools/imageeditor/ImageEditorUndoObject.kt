/*
 * Holds an old bitmap, a new bitmap and a matrix in read-only properties, with no behavior.
 */
package com.evnenor.tools.imageeditor

import android.graphics.Bitmap

import com.evnenor.core.types.EE4AMatrix

class ImageEditorUndoObject(
    val oldBitmap: Bitmap?,
    val newBitmap: Bitmap?,
    val matrix: EE4AMatrix?)
