package com.evnenor.utility

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Bitmap helpers: saving, decoding within a size limit, cropping, transforming and shaping.
 */
object BitmapUtility {
    private const val TAG = "BitmapUtility"

    /** The largest width or height a decoded image may have. */
    private const val MAX_IMAGE_DIMENSION = 4096

    @JvmStatic
    fun getMaxImageDimension(): Int = MAX_IMAGE_DIMENSION

    /**
     * The size images such as cliparts are loaded at: half the longer side of the screen.
     */
    @JvmStatic
    fun getDefaultBitmapSize(): Int {
        val metrics = Resources.getSystem().displayMetrics
        return max(metrics.widthPixels, metrics.heightPixels) / 2
    }

    /**
     * Writes the bitmap as PNG, creating the parent folders; false when it could not be written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, pathname: String): Boolean =
        compressToFile(bitmap, pathname, Bitmap.CompressFormat.PNG, 100)

    /** The same as saveBitmap: a PNG file. */
    @JvmStatic
    fun saveToFile(bitmap: Bitmap, pathname: String): Boolean = saveBitmap(bitmap, pathname)

    /** Writes the bitmap in the given format and quality (0-100). */
    @JvmStatic
    fun saveAsJpeg(bitmap: Bitmap, pathname: String, quality: Int, format: Bitmap.CompressFormat): Boolean =
        compressToFile(bitmap, pathname, format, quality)

    private fun compressToFile(bitmap: Bitmap, pathname: String, format: Bitmap.CompressFormat, quality: Int): Boolean {
        val file = File(pathname)
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: IOException) {
            Log.e(TAG, "Could not save bitmap to $pathname", e)
            false
        }
    }

    /**
     * Decodes the file, sampled down (by powers of two) until neither side exceeds maxDimension;
     * null when it can't be decoded.
     */
    @JvmStatic
    fun decodeBitmap(maxDimension: Int, path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        var sampleSize = 1
        while (max(bounds.outWidth, bounds.outHeight) / sampleSize > maxDimension) {
            sampleSize *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }

    /**
     * Decodes the file scaled so that its longer side is maxDimension (smaller images are not
     * enlarged); null when it can't be decoded.
     */
    @JvmStatic
    fun decodeScaledBitmap(maxDimension: Int, path: String): Bitmap? {
        val decoded = decodeBitmap(maxDimension, path) ?: return null
        val longer = max(decoded.width, decoded.height)
        if (longer <= maxDimension) {
            return decoded
        }
        val scale = maxDimension.toFloat() / longer
        return Bitmap.createScaledBitmap(
            decoded,
            max(1, (decoded.width * scale).roundToInt()),
            max(1, (decoded.height * scale).roundToInt()),
            true
        )
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = drawableToBitmap(drawable, 1f)

    /**
     * Draws the drawable at its intrinsic size times scale; null for no drawable.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?, scale: Float): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable && scale == 1f && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = max(1, (drawable.intrinsicWidth * scale).roundToInt())
        val height = max(1, (drawable.intrinsicHeight * scale).roundToInt())
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A bitmap of the given size filled with one color. */
    @JvmStatic
    fun createFilledBitmap(color: Int, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The part of the bitmap inside rect, clipped to the bitmap. */
    @JvmStatic
    fun cropBitmap(bitmap: Bitmap, rect: MCRect): Bitmap =
        crop(bitmap, RectF(rect.left, rect.top, rect.right, rect.bottom))

    /** The part of the bitmap inside rect, clipped to the bitmap (at least one pixel). */
    @JvmStatic
    fun crop(bitmap: Bitmap, rect: RectF): Bitmap {
        val left = rect.left.roundToInt().coerceIn(0, bitmap.width - 1)
        val top = rect.top.roundToInt().coerceIn(0, bitmap.height - 1)
        val right = rect.right.roundToInt().coerceIn(left + 1, bitmap.width)
        val bottom = rect.bottom.roundToInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    /** The bitmap drawn through the matrix (rotated, scaled...), filtered. */
    @JvmStatic
    fun transformBitmap(bitmap: Bitmap, matrix: EE4AMatrix): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix.matrix, true)

    /** The same as transformBitmap. */
    @JvmStatic
    fun applyMatrix(bitmap: Bitmap, matrix: EE4AMatrix): Bitmap = transformBitmap(bitmap, matrix)

    /**
     * The bitmap with its corners rounded by half its shorter side (a circle for a square image);
     * null for no bitmap.
     */
    @JvmStatic
    fun getRoundedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = min(bitmap.width, bitmap.height) / 2f
        Canvas(output).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return output
    }

    /** The largest centered circle of the bitmap, on a square transparent bitmap. */
    @JvmStatic
    fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        val side = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(bitmap.width - side) / 2f, -(bitmap.height - side) / 2f)
                })
            }
        }
        Canvas(output).drawCircle(side / 2f, side / 2f, side / 2f, paint)
        return output
    }
}
