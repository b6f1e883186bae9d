/*
 * Base for background pattern drawers. It holds the template and a shared Paint coloured from the
 * template's pattern colour, or blue when none is set. getDrawData turns a view matrix into an
 * alpha plus the spacing, counts and start offsets of main and sub lines. Subclasses call it from
 * drawPattern with either the width or the height, and may override computeDrawData to change the
 * spacing. Subclasses change the paint's alpha and path effect while drawing, and those values
 * persist into later calls.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.backgroundpatterns.model.PatternDrawDataObject
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCTemplate
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.getScaleX
import com.evnenor.utility.getTranslateX
import com.evnenor.utility.getTranslateY
import kotlin.math.pow

abstract class PatternDrawer(val template: MCTemplate) {
    internal val paint: Paint = Paint()

    init {
        template.backgroundPatternColor?.let {
            paint.color = it.mColor
        } ?: run {
            paint.color = Color.BLUE
        }
    }

    abstract fun drawPattern(canvas: Canvas, params: PatternDrawParams)

    /**
     * The x scale of the screen matrix, post-concatenated with the inverted screen matrix, is
     * folded by powers of two into (0.5, 1] for positive values. Scale 0.3 becomes 0.6, scale 3
     * becomes 0.75, and 0.7 is unchanged.
     */
    protected fun getDrawData(matrix: EE4AMatrix, width: Int?, height: Int?): PatternDrawDataObject {
        val transform =
            ScreenTransformUtility.buildScreenMatrix(matrix).apply { postConcat(ScreenTransformUtility.getInvertedScreenMatrix()) }
        var scale =
            getScaleX(transform.matrix)
        // count the powers of two needed to bring the scale into (0.5, 1]
        var iterations = 0
        var backgroundTexturePatternGranularity = scale
        while (backgroundTexturePatternGranularity <= 1) {
            backgroundTexturePatternGranularity *= 2f
            iterations += 1
        }
        var iterations2 = 0
        while (backgroundTexturePatternGranularity > 1) {
            iterations2 += 1
            backgroundTexturePatternGranularity /= 2f
        }
        if (iterations > 1) {
            scale *= 2f.pow(iterations - 1)
        } else if (iterations2 > 0 && iterations == 0) {
            scale /= 2f.pow(iterations2)
        } else if (iterations != 1 || iterations2 != 1) {
            val captionConstraintGranularity =
                if (template.backgroundPatternGranularity != 0f) template.backgroundPatternGranularity else 25f
            scale *= captionConstraintGranularity / 200
        }
        // Main spacing in the base computeDrawData is screenScale/4, which is between 100 and 200
        // px for a folded scale.
        val screenScale = (800 * scale)
        val screenGranularity = scale * 200 / 200
        // screenGranularity equals scale, so alpha runs from about 128 up to 255; a scale of 0.6
        // gives 153.
        var alpha = (screenGranularity * 255f).toInt()
        // The same matrix is rebuilt to read its translation, which becomes the origin for the
        // line offsets.
        val matrixOffset = ScreenTransformUtility.buildScreenMatrix(matrix).apply { postConcat(ScreenTransformUtility.getInvertedScreenMatrix()) }.matrix
        // The width takes priority when both are given.
        return computeDrawData(width ?: height, screenScale, PointF(getTranslateX(matrixOffset), getTranslateY(matrixOffset)),  alpha)
    }

    /**
     * Main lines sit at scale/4 and sub lines at scale/8, so there are twice as many sub lines.
     * With scale 800 and size 1600, main lines are 200 apart with 8 per screen, and sub lines are
     * 100 apart with 16. Offsets are the origin modulo each spacing.
     */
    protected open fun computeDrawData(
        size: Int?,
        scale: Float,
        origin: PointF,
        alpha: Int
    ): PatternDrawDataObject {
        val originalLinesPerScreen = size!! / scale
        val linesPerScreenLarge = 4 * originalLinesPerScreen
        val largeLineDistance = scale / 4
        val textureTranslationX = origin.x % largeLineDistance
        val textureTranslationY = origin.y % largeLineDistance
        val smallLineDistance = scale / (4 * 2)
        val textureTranslationXTransformedSmall = origin.x % smallLineDistance
        val textureTranslationYTransformedSmall = origin.y % smallLineDistance

        return PatternDrawDataObject(alpha, linesPerScreenLarge,
            linesPerScreenLarge * 2, largeLineDistance, textureTranslationX, textureTranslationY,
            smallLineDistance, textureTranslationXTransformedSmall, textureTranslationYTransformedSmall)
    }
}
