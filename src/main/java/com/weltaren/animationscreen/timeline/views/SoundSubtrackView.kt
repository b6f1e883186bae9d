/*
 * Subtrack view that draws a volume waveform over a fixed background. Volume samples are stored by
 * setVolumeData; each layout pass rebuilds the stroke paths from them to fit the current width and
 * height, and onDraw strokes those paths. It is built through the primary constructor, so the base
 * class's drawable selection and subtrack assignment never run for it.
 */
package com.weltaren.animationscreen.timeline.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility

class SoundSubtrackView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SubtrackView(context, attrs, defStyle) {

    /**
     * Samples from setVolumeData; while null, createWaveformPaths leaves the current paths as they
     * are.
     */
    internal var volumeData: FloatArray? = null

    var isDrawn = false

    private var paths = mutableListOf<Path>()
    private var paint = Paint()

    init {
        setBackgroundResource(R.drawable.H3)

        paint.isAntiAlias = true
        paint.color = AppThemeUtility.resolveThemeAttr(
            context,
            com.google.android.material.R.attr.m
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
    }

    /**
     * A null argument is ignored, so earlier data stays in place.
     */
    fun setVolumeData(volumeData: FloatArray?) {
        if (volumeData != null) {
            this.volumeData = volumeData
        }
    }

    /**
     * Icon layers are never hidden or shown for sound subtracks.
     */
    override fun updateIconVisibility(left: Int, right: Int, background: Drawable?) {
        // no-op
    }

    /**
     * Only the differences right-left and bottom-top are used, so points are in view-local
     * coordinates starting at x 0.
     */
    fun createWaveformPaths(left: Int, top: Int, right: Int, bottom: Int) {
        val vald = volumeData ?: return
        // Horizontal step per sample; with width 1000 and 250 samples each step is 4px. An empty
        // array yields no loop iterations and no paths.
        val invt = (right - left).toFloat() / vald.size
        val height = bottom - top
        val halfHeight = height / 2

        paths.clear()
        var pathCounter = 0
        val path = Path()
        path.reset()
        path.moveTo(0f, halfHeight.toFloat())
        // Long waveforms are split into several paths of at most 500 segments each
        for (sampleCounter in 0 until vald.size - 1) {
            // Maps a sample from -1..1 onto 0..height; with height 100, a value of 0.5 gives 75, 0
            // gives 50.
            val h = ((height / 2.0f) * (vald[sampleCounter] + 1)).toInt()
            path.lineTo((sampleCounter + 1) * invt, h.toFloat())
            pathCounter++
            if (pathCounter == 500) {
                pathCounter = 0
                // A copy is stored because the same path object is reset and reused for the next
                // chunk.
                val pathCopy = Path(path)
                paths.add(pathCopy)

                path.reset()
                // The next chunk starts at the last point, so consecutive chunks join without a
                // gap.
                path.moveTo((sampleCounter + 1) * invt, h.toFloat())
            }
        }
        // A final chunk is added only if it has segments; when the count is an exact multiple of
        // 500 the reset path holds just a moveTo and is dropped.
        if (pathCounter != 0) {
            paths.add(path)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (path in paths) {
            canvas.drawPath(path, paint)
        }
    }

    /**
     * The base onLayout runs the no-op icon update, then the paths are rebuilt so the waveform
     * rescales whenever the bounds change.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        createWaveformPaths(left, top, right, bottom)
    }

    companion object {
        const val DEFAULT_MARGIN2 = 8
    }
}
