/*
 * Draws a background pattern from line paths that the whiteboard SDK computes from the template's
 * pattern type, granularity and colours, together with the view transforms and canvas and pattern
 * sizes. Each returned render data sets the shared paint's dash effect and colour first. Data
 * flagged as discardable is then skipped while a touch is starting or continuing. Otherwise its
 * path's move-to and line-to pairs are drawn as straight segments. Colours go to the SDK as 0–1
 * fractions, and the colours it returns are divided by 255 before they reach the paint.
 */
package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import com.evnenor.backgroundpatterns.drawers.data.BezierPathPatternDrawParams
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCTemplate
import com.evnenor.utility.MatrixUtility
import com.weltaren.whiteboard.sdk.wrappers.EEBackgroundRenderData
import com.weltaren.whiteboard.sdk.wrappers.EEColor
import com.weltaren.whiteboard.sdk.wrappers.MCAffineTransform
import com.weltaren.whiteboard.sdk.wrappers.MCBackgroundType
import com.weltaren.whiteboard.sdk.wrappers.MCBezierPathElementType
import com.weltaren.whiteboard.sdk.wrappers.MCPoint
import com.weltaren.whiteboard.sdk.wrappers.MCRect
import com.weltaren.whiteboard.sdk.wrappers.MCSize

class BezierPathBackgroundPatternDrawer(template: MCTemplate) : PatternDrawer(template) {

    companion object {
        /**
         * Intervals handed to DashPathEffect for render data marked dashed; the entries alternate
         * drawn and skipped lengths.
         */
        private val dashIntervals: FloatArray = floatArrayOf(1f, 5f, 1f)
        /**
         * Fallback primary colour when the template has none, built from the channel values of
         * Color.BLUE.
         */
        private val defaultColor: EEColor = EEColor.Make(Color.red(Color.BLUE), Color.green(Color.BLUE), Color.blue(Color.BLUE), Color.alpha(Color.BLUE))
        /** The largest value of an 8-bit colour channel. */
        private fun maxColorValue(): Int = 255

        /**
         * Splits the packed ARGB int into its channels and divides each by 255, so a channel of
         * 128 becomes about 0.502. A null colour gives null, so callers can chain a fallback with
         * ?:.
         */
        private fun toEEColor(color: MCColor?): EEColor? {
            val max = maxColorValue()
            return if (color != null) EEColor.Make(Color.red(color.mColor).toFloat() / max.toFloat(), Color.green(color.mColor).toFloat() / max.toFloat(), Color.blue(color.mColor).toFloat() / max.toFloat(), Color.alpha(color.mColor).toFloat() / max.toFloat()) else null
        }
    }

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        val max = maxColorValue()
        // Only BezierPathPatternDrawParams is accepted; any other params type makes this cast
        // throw ClassCastException.
        params as BezierPathPatternDrawParams

        // The view matrix becomes an affine transform whose six components are narrowed to Float
        // for the SDK wrapper.
        val realTransform = MatrixUtility.toAffineTransform(params.matrix)
        val mcRealTransform = MCAffineTransform.Make(realTransform.m11.toFloat(), realTransform.m12.toFloat(), realTransform.m21.toFloat(), realTransform.m22.toFloat(), realTransform.tx.toFloat(), realTransform.ty.toFloat())

        val canvasSize = params.canvasSize
        val mcCanvasSize = MCSize.Make(canvasSize.mWidth, canvasSize.mHeight)

        // The clip area is the whole canvas, anchored at the origin.
        val canvasRect = MCRect.Make(0f.toDouble(), 0f.toDouble(), canvasSize.mWidth.toDouble(), canvasSize.mHeight.toDouble())

        val size = params.patternSize
        val patternSize = MCSize.Make(size.mWidth, size.mHeight)

        val anotherTransform = params.transform
        val mcAnotherTransform = MCAffineTransform.Make(anotherTransform.m11.toFloat(), anotherTransform.m12.toFloat(), anotherTransform.m21.toFloat(), anotherTransform.m22.toFloat(), anotherTransform.tx.toFloat(), anotherTransform.ty.toFloat())


        // The secondary colour falls back to the primary, which falls back to blue, so neither
        // passed value is null.
        val patternColorPrimary = toEEColor(template.backgroundPatternColor) ?: defaultColor
        val patternColorSecondary = toEEColor(template.backgroundPatternSecondaryColor) ?: patternColorPrimary

        // The template's pattern enum is mapped to the SDK background type through its integer
        // value.
        val datas = EEBackgroundRenderData.CalculateBackgroundRenderDatas(MCBackgroundType.swigToEnum(template.backgroundPattern.intValue), template.backgroundPatternGranularity, mcRealTransform, mcCanvasSize, canvasRect, patternSize, mcAnotherTransform, patternColorPrimary, patternColorSecondary)

        val iterator: Iterator<EEBackgroundRenderData> = datas.iterator()
        while (iterator.hasNext()) {
            val next: EEBackgroundRenderData = iterator.next()
            // The paint is reused across render datas, so the path effect must be cleared for
            // solid data, or an earlier dash would carry over.
            if (next.isDashed) {
                paint.pathEffect = DashPathEffect(dashIntervals, 0f)
            } else {
                paint.pathEffect = null
            }
            // Each returned channel is divided by 255 for Color.valueOf; red 255 becomes 1.0.
            // toArgb then packs the result back into an int.
            paint.color = android.graphics.Color.valueOf(next.color.red.toFloat() / max.toFloat(), next.color.green.toFloat() / max.toFloat(), next.color.blue.toFloat() / max.toFloat(), next.color.alpha.toFloat() / max.toFloat()).toArgb()
            // Discardable data is dropped only during Start or Continue touch actions; for any
            // other touch action it is drawn.
            if (next.canBeDiscardedForOptimization()) {
                val touchAction = params.touchAction
                if (touchAction == ITrackManager.TouchAction.Start || touchAction == ITrackManager.TouchAction.Continue) {
                    continue // with next
                }
            }
            val path = next.bezierPath
            var point1: MCPoint? = null
            var point2: MCPoint? = null
            // A move-to stores a start and a line-to stores an end, and a segment is drawn once
            // both are set. Other element types are ignored. For move(0,0), line(10,0),
            // line(20,0), only (0,0)–(10,0) is drawn, and (20,0) waits for a later move-to to pair
            // with.
            path.elements.forEach {
                if (it.type == MCBezierPathElementType.MCBezierPathElementTypeMoveToPoint) {
                    point1 = it.point1
                } else if (it.type == MCBezierPathElementType.MCBezierPathElementTypeAddLineToPoint) {
                    point2 = it.point1
                }
                if (point1 != null && point2 != null) {
                    canvas.drawLine(point1!!.x.toFloat(), point1!!.y.toFloat(), point2!!.x.toFloat(), point2!!.y.toFloat(), paint)
                    // each segment needs a new move-to and line-to pair
                    point1 = null
                    point2 = null
                }
            }
        }
    }
}
