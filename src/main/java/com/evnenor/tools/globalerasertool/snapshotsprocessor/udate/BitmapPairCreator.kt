/*
 * Returns the bitmap half of a bitmap/rectangle pair; this class never reads the rectangle.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

import android.graphics.Bitmap

import com.evnenor.core.types.MCRect
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.IBitmapCreator

class BitmapPairCreator(private val pair: Pair<Bitmap, MCRect>) : IBitmapCreator {
  override fun create(): Bitmap {
    return pair.first
  }

}
