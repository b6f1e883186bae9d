/*
 * Render source for raster image files. Construction picks a region-capable decoder and falls back
 * to decoding the whole file when the region decoder cannot open it. Loading reads only the EXIF
 * orientation and the pixel bounds, so size describes the upright image while decoding the pixels
 * is left to the decoder and RasterImageRenderer. Releasing clears the decoder.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import androidx.exifinterface.media.ExifInterface
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.command.RasterImageRenderCommand
import com.evnenor.gui.puppets.rendering.renderer.IRenderer
import com.evnenor.gui.puppets.rendering.renderer.RasterImageRenderer
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("UseKtx")
class ImageRenderSource(file: File, sourceId: String) : FileRenderSource(file, sourceId) {

    private val renderer: Lazy<IRenderer> = lazy { RasterImageRenderer(this) }

    internal val decoder: IImageBitmapDecoder
    private val regionDecodable : Boolean

    /**
     * Rotation that turns the stored pixels upright; it stays the identity until loadContent reads
     * the EXIF tag.
     */
    var orientationMatrix: Matrix = Matrix()

    init {
        val file = file.absolutePath
        // BitmapRegionDecoder throws IOException for a file it cannot open, and then the whole
        // file is decoded at once instead.
        decoder = try {
            RegionImageDecoder(file)
        } catch (e: IOException) {
            e.message
            SimpleImageDecoder(file)
        }
        regionDecodable = decoder.isRegionDecodable()
    }

    override fun isRegionDecodable(): Boolean = regionDecodable

    /**
     * Loaded is judged by size, so it holds once loadContent has measured positive bounds.
     */
    override fun isLoaded(): Boolean = size.x > 0 && size.y > 0

    override fun getRenderer(): IRenderer {
        return renderer.value
    }

    override fun createRenderCommand(): IRenderCommand = RasterImageRenderCommand(this)

    //region FileRenderSource Overrides
    override fun releaseContent() {
        decoder.clear()
    }

    override fun loadContent() {
        // Synchronized so that concurrent loads do not interleave the orientation and size
        // updates.
        synchronized(this) {
            val exif = ExifInterface(file.absolutePath)
            val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            var rotationAngle = 0f
            // Any other orientation value, flips included, leaves the angle at 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270f
            }
            val matrix = Matrix()
            matrix.postRotate(rotationAngle)
            orientationMatrix = matrix
            val options = BitmapFactory.Options()
            // Reads only the header, which gives the dimensions without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            val boundsOriginal = Point(options.outWidth, options.outHeight)
            val data = floatArrayOf(boundsOriginal.x.toFloat(), boundsOriginal.y.toFloat())
            // Rotating the width/height pair swaps it for 90 and 270 degrees and may flip a sign
            // or add float error, so abs and rounding recover positive integers; for example
            // 4000×3000 at 90 degrees maps to about (-3000, 4000) and is stored as 3000×4000.
            orientationMatrix.mapPoints(data)
            boundsOriginal.set(abs(data[0]).roundToInt(), abs(data[1]).roundToInt())
            size.set(boundsOriginal.x.toFloat(), boundsOriginal.y.toFloat())
        }
    }
    //endregion
}
