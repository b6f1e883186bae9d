/*
 * Decodes an image file into a Bitmap whose larger side stays within a limit. A first pass reads
 * only the image bounds. Then the file is either decoded in full or decoded with a sample size.
 * The bounds pass fills outWidth and outHeight on a shared BitmapFactory.Options, which
 * decodeSampledBitmap hands to calculateInSampleSize, so the bounds pass must run first. Each
 * decode opens a new stream because a decoded stream is consumed.
 */
package com.weltaren.animationscreen.tools.imageeditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.MathUtility
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

fun IFile.decodeBitmap(): Bitmap? {
    val imageMaxDimension: Int = BitmapUtility.getMaxImageDimension()
    return decodeBitmap(imageMaxDimension)
}

fun IFile.decodeBitmap(reqMaxSize: Int): Bitmap? {
    val options = BitmapFactory.Options()

    options.inJustDecodeBounds = true

    open()?.openStream()?.use {
        BitmapFactory.decodeStream(it, null, options)
    }

    val imageHeight = options.outHeight
    val imageWidth = options.outWidth

    if (imageWidth <= reqMaxSize && imageHeight <= reqMaxSize) {
        open()?.openStream()?.use {
            return BitmapFactory.decodeStream(it)
        }

        return null
    } else {
        val largerDimensionMax = if (imageWidth > imageHeight) imageWidth else imageHeight
        // The ratio scales the larger side down to exactly reqMaxSize: a 4000x3000 image with a
        // limit of 2048 gives ratio 0.512 and a target of 2048x1536.
        val ratio = reqMaxSize / largerDimensionMax.toFloat()
        return this.decodeSampledBitmap(options, (ratio * imageWidth).toInt(), (ratio * imageHeight).toInt())
    }
}

fun IFile.decodeSampledBitmap(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Bitmap? {
    // Relies on outWidth and outHeight still holding the bounds read earlier into the same options
    // object.
    options.inSampleSize = options.calculateInSampleSize(reqWidth, reqHeight)
    options.inJustDecodeBounds = false

    open()?.openStream()?.use {
        BitmapFactory.decodeStream(it, null, options)?.let {
            return it
        }
    }

    return null
}

fun BitmapFactory.Options.calculateInSampleSize(reqWidth: Int, reqHeight: Int): Int {
    val (height: Int, width: Int) = outHeight to outWidth
    return if (height <= reqHeight && width <= reqWidth) {
        1
    } else {
        val heightRatio = height.toFloat() / reqHeight
        val widthRatio = width.toFloat() / reqWidth
        // The larger ratio is used, so the side that overshoots its target most decides the sample
        // size.
        if (heightRatio > widthRatio) {
            MathUtility.nextPowerOfTwo(heightRatio)
        } else {
            MathUtility.nextPowerOfTwo(widthRatio)
        }
    }
}
