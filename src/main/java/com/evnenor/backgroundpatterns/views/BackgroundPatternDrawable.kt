/*
 * Draws a template's background: an optional solid fill first, then a pattern picked from the
 * template's backgroundPattern. Each draw call reads the zoom data for a transform matrix and a
 * touch action. It then builds a new pattern drawer and a matching parameter object and hands both
 * the canvas and the parameters to that drawer. The Pwb-family patterns get a richer parameter set
 * that adds the current device screen size and the screen size and transform stored in the
 * metadata. The other patterns get only the matrix and the action.
 */
package com.evnenor.backgroundpatterns.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.evnenor.backgroundpatterns.drawers.BezierPathBackgroundPatternDrawer
import com.evnenor.backgroundpatterns.drawers.PatternDotsDrawer
import com.evnenor.backgroundpatterns.drawers.PatternGridDrawer
import com.evnenor.backgroundpatterns.drawers.PatternHorizontalLinesDrawer
import com.evnenor.backgroundpatterns.drawers.PatternTextureDrawer
import com.evnenor.backgroundpatterns.drawers.PatternVerticalLinesDrawer
import com.evnenor.backgroundpatterns.drawers.data.BezierPathPatternDrawParams
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.BackgroundPattern
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCTemplate
import com.evnenor.evnenor.R
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.utility.DeviceUtility

class BackgroundPatternDrawable(
    val context: Context,
    val template: MCTemplate,
    val metadata: MCMetadata,
    val zoomData: ZoomWithActionData?,
    val useAltMatrix: Boolean
) : Drawable() {
    override fun draw(canvas: Canvas) {
        // When a background color is set, the canvas is filled opaque white first and the color is
        // then drawn with SRC_ATOP. A translucent color is therefore blended against white rather
        // than against whatever lay underneath. For example, black at 50% alpha gives mid gray.
        // With no background color, no fill is drawn at all.
        template.backgroundColor?.let {
            canvas.drawColor(Color.WHITE)
            canvas.drawColor(it.mColor, PorterDuff.Mode.SRC_ATOP)
        }

        // The alternate flag picks the camera zoom transform instead of the regular one. Missing
        // zoom data or a null transform falls back to a default-constructed EE4AMatrix.
        val matrix = if (useAltMatrix) {
            zoomData?.cameraZoomTransform ?: EE4AMatrix()
        } else {
            zoomData?.zoomTransform ?: EE4AMatrix()
        }

        val action = zoomData?.action ?: ITrackManager.TouchAction.None

        // A fresh drawer is created on every draw call. Patterns that match no branch yield null,
        // so only the fill above is painted.
        val patternDrawer = when(template.backgroundPattern) {
            BackgroundPattern.BackgroundPatternDots -> PatternDotsDrawer(template)
            BackgroundPattern.BackgroundPatternGrid -> PatternGridDrawer(template)
            BackgroundPattern.BackgroundPatternHorizontalLines -> PatternHorizontalLinesDrawer(template)
            BackgroundPattern.BackgroundPatternVerticalLines -> PatternVerticalLinesDrawer(template)
            BackgroundPattern.BackgroundPatternTexture -> PatternTextureDrawer(
                template,
                AppCompatResources.getDrawable(context, R.drawable.background_pattern_texture_base))
            // All seven Pwb-family patterns share one Bezier path drawer, with its paint stroke
            // forced to 1 pixel.
            BackgroundPattern.BackgroundPatternPwbMath,
            BackgroundPattern.MCBackgroundPatternPwbMusic,
            BackgroundPattern.MCBackgroundPatternPwbLined,
            BackgroundPattern.MCBackgroundPatternPwbChineseRice,
            BackgroundPattern.MCBackgroundPatternPwbChineseField,
            BackgroundPattern.MCBackgroundPatternPwbGermanWriting,
            BackgroundPattern.MCBackgroundPatternPwbGermanHouse -> BezierPathBackgroundPatternDrawer(template).apply {
                paint.strokeWidth = 1f
            }
            else -> null
        }

        patternDrawer?.let {
            // Because params is assigned from this when, Kotlin requires it to cover every
            // BackgroundPattern value plus null. So the null drawer above can only come from
            // BackgroundPatternNone or a null pattern.
            val params = when (template.backgroundPattern) {
                BackgroundPattern.BackgroundPatternDots,
                BackgroundPattern.BackgroundPatternGrid,
                BackgroundPattern.BackgroundPatternHorizontalLines,
                BackgroundPattern.BackgroundPatternVerticalLines,
                BackgroundPattern.BackgroundPatternTexture,
                BackgroundPattern.BackgroundPatternNone,
                null -> {
                    PatternDrawParams(matrix, action)
                }
                BackgroundPattern.BackgroundPatternPwbMath,
                BackgroundPattern.MCBackgroundPatternPwbMusic,
                BackgroundPattern.MCBackgroundPatternPwbLined,
                BackgroundPattern.MCBackgroundPatternPwbChineseRice,
                BackgroundPattern.MCBackgroundPatternPwbChineseField,
                BackgroundPattern.MCBackgroundPatternPwbGermanWriting,
                BackgroundPattern.MCBackgroundPatternPwbGermanHouse -> {
                    // The Bezier parameters carry two sizes: the live device screen size from
                    // DeviceUtility, and the screen size and affine transform stored in the
                    // metadata.
                    BezierPathPatternDrawParams(
                        matrix,
                        action,
                        DeviceUtility.getScreenSize().let { size -> MCSize(size.mWidth, size.mHeight) },
                        MCSize(metadata.mScreenSize),
                        MCAffineTransform(metadata.mScreenTransform)
                    )
                }
            }

            it.drawPattern(canvas, params)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * UNKNOWN tells the framework nothing about transparency, so callers cannot assume the
     * drawable is opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
