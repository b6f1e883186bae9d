/*
 * Corrects the base SourceRenderer's frame params for raster images, so the output is the source
 * rect shrunk by one whole sample size. That size is the larger of the reduction needed to fit
 * maxVisibleWidth and the one implied by the base output size, and never below 1. The source rect
 * is then aligned to the new output and clamped to the image, and the local rect is rescaled to
 * match. Each step catches exceptions, reports them and falls back to a small fixed value rather
 * than failing.
 */
package com.evnenor.gui.puppets.rendering.renderer

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.utility.alignTo
import com.evnenor.utility.clampTo
import com.evnenor.utility.divide
import com.evnenor.utility.isDegenerate
import com.evnenor.utility.scaledBy
import com.evnenor.utility.sizeOf
import com.evnenor.utility.toPoint
import kotlin.math.roundToInt

internal class RasterImageRenderer(
    renderSource: IRenderSource,
) : SourceRenderer(
    renderSource
) {
    /** Computes the frame params of [SourceRenderer] and corrects them so that the output size
     * follows a whole sample size of the source rect, limited by [maxVisibleWidth].
     */
    override fun computeFrameParams(localRect: RectF,
                                    localSize: PointF,
                                    globalSize: PointF,
                                    sourceSize: PointF): FrameParams
    {
        val frameParameters = super.computeFrameParams(localRect, localSize, globalSize, sourceSize)

        val frameLocalRect = frameParameters.localRect
        val outputSize = frameParameters.outputSize
        val sourceRect = frameParameters.sourceRect

        val sourceRectSize: PointF = sizeOf(sourceRect)
        val sourceSizeRatio = (sourceRectSize.x / sourceRectSize.y)
        // The longer side of maxOutputSize equals maxVisibleWidth. With a width of 1000, a
        // 4000x2000 rect gives (1000, 500) and a 2000x4000 rect gives (500, 1000).
        val maxOutputSize = if (sourceSizeRatio > 1) {
            PointF(maxVisibleWidth, maxVisibleWidth / sourceSizeRatio)
        } else {
            PointF(maxVisibleWidth * sourceSizeRatio, maxVisibleWidth)
        }
        // This is the reduction needed to fit the width limit. 4000x2000 over (1000, 500) is (4,
        // 4), giving 4. The larger axis is taken so both axes fit. A NaN ratio, as from 0/0, makes
        // roundToInt throw, and 1 is used instead.
        val minSampleSize = try {
            val min = divide(sourceRectSize, maxOutputSize)
            maxOf(min.x, min.y).roundToInt()
        } catch (ex: Exception) {
            DebugExceptionsUtility.reportException("invalid minSampleSize. " +
                    "sourceRectSize: " + sourceRectSize + ", " +
                    "maxOutputSize: " + maxOutputSize, ex)
            1
        }
        // This is the reduction implied by the base output. A 2000x1000 output of that rect gives
        // (2, 2), so 2. The smaller axis is taken, so the axis needing more detail decides.
        val sampleSize = try {
            val sample = divide(sourceRectSize, PointF(outputSize))
            minOf(sample.x, sample.y).roundToInt()
        } catch (ex: Exception) {
            DebugExceptionsUtility.reportException("invalid sampleSize. " +
                    "sourceRectSize: " + sourceRectSize + ", " +
                    "params.outputSize: " + outputSize,
                ex)
            1
        }

        // The larger reduction wins, with 1 as the floor: max(4, 2, 1) = 4.
        val correctedSampleSize = Math.max(Math.max(minSampleSize, sampleSize), 1)

        // The output is the source rect divided by the sample size: 4000x2000 / 4 = 1000x500,
        // turned into whole pixels by toPoint.
        val correctedOutputSize = try {
            val out = PointF(sourceRectSize.x, sourceRectSize.y) // output takes source's size and is scaled down
            out.x = out.x / correctedSampleSize
            out.y = out.y / correctedSampleSize

            toPoint(out)
        } catch (ex: Exception) {
            DebugExceptionsUtility.reportException("invalid correctedOutputSize. " +
                    "sourceRectSize: " + sourceRectSize + ", " +
                    "correctedSampleSize: " + correctedSampleSize,
                ex)
            Point(1, 1)
        }

        // alignTo and clampTo work on a copy, so the base params' sourceRect is left unchanged.
        // Clamping to (0,0)-(sourceSize) keeps the region inside the image.
        val correctedSourceRect = try {
            val rect = RectF(sourceRect)
            alignTo(rect, PointF(correctedOutputSize))
            clampTo(rect, RectF(0f, 0f, sourceSize.x, sourceSize.y))
            rect
        } catch (ex: Exception) {
            DebugExceptionsUtility.reportException("invalid correctedSourceRect. " +
                    "params.sourceRect: " + sourceRect + ", " +
                    "correctedOutputSize: " + correctedOutputSize + ", " +
                    "sourceSize: " + sourceSize,
                ex)
            RectF(0f, 0f, 1f, 1f)
        }

        // The scale is local size over the base source size, so any shift or resize from alignment
        // and clamping carries over to the local rect.
        val correctedLocalRect = try {
            //adjust correctedSourceRect to be the size of the localRect
            val localRectScale = divide(sizeOf(frameLocalRect), sourceRectSize)
            scaledBy(correctedSourceRect, localRectScale)
        } catch (ex: Exception) {
            DebugExceptionsUtility.reportException("invalid correctedLocalRect. " +
                    "params.localRect.size: " + sizeOf(frameLocalRect) + ", " +
                    "sourceRectSize: " + sourceRectSize,
                ex)
            RectF(0f, 0f, 1f, 1f)
        }

        // A degenerate output size is only reported. The params are still returned as computed.
        if (isDegenerate(correctedOutputSize)) {
            val msg = "correctedOutputSize: " + correctedOutputSize + ", " +
                    "localRect: " + localRect + ", " +
                    "localSize: " + localSize + ", " +
                    "globalSize: " + globalSize + ", " +
                    "sourceSize: " + sourceSize + ", " +
                    "params: " + frameParameters
            val ex = RuntimeException(msg)
            DebugExceptionsUtility.reportException("", ex)
        }
        return FrameParams(correctedLocalRect, correctedSourceRect, correctedOutputSize)
    }

}
