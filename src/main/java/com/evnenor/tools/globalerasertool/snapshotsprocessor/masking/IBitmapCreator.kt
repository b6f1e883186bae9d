/*
 * Single-method contract for producing a bitmap, or null when none.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap

fun interface IBitmapCreator {
    fun create(): Bitmap?
}
