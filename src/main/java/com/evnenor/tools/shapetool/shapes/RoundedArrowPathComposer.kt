/*
 * Builds the outline of a right-pointing arrow with rounded corners as a Path, and records each
 * point it uses in points. addLine and addCubic append to the path and the list together, so the
 * two stay in step. Each compose call rewinds the path and clears the list first, so only the
 * latest outline remains.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Path

import com.evnenor.core.types.MCPoint

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

internal class RoundedArrowPathComposer {
    val path = Path()
    /**
     * Holds the start point, each line end, and for each cubic both controls and its end, in
     * drawing order: 28 entries with a shaft, 20 without.
     */
    val points: ArrayList<MCPoint>

    init {
        path.incReserve(7)
        points = ArrayList()
    }

    // Builds a right-pointing arrow with rounded corners into path and records its points
    fun compose(width: Float, height: Float) {
        // The angle is in radians, about π/4, so tan is about 1 and sin and cos are about 0.707.
        // For example, width 100 and height 60 give thickness 10, diagonal 14.14, headHeight 74.14
        // and headWidth 37.07, so the head fits and arrowHeight is 60.
        val angle = 0.7853982f
        var thickness = height / 6f
        var halfThickness = thickness / 2f
        var diagonal = thickness / sin(angle)
        val headHeight = tan(angle) * diagonal + height
        var headWidth = headHeight / (tan(angle) * 2f)
        val fitsWidth = width > headWidth
        val arrowHeight: Float
        if (!fitsWidth) {
            // Too narrow for the full head: the arrow's height is derived from the width
            arrowHeight = 2f * width * tan(angle) / (tan(angle) / (sin(angle) * 6f) + 1f)
            thickness = arrowHeight / 6f
            halfThickness = thickness / 2f
            diagonal = thickness / sin(angle)
            headWidth = width
        } else {
            arrowHeight = height
        }
        val cornerOffset = thickness / 4f
        val cornerX = thickness * sin(angle)
        val cornerY = thickness * cos(angle)
        val halfCornerX = halfThickness * cos(angle)
        val halfCornerY = halfThickness * sin(angle)
        path.rewind()
        points.clear()
        val headStartX = width - headWidth
        val startX = headStartX + cornerX + halfCornerX
        // This is zero when the head fits; otherwise the shorter head gets equal gaps above and
        // below.
        val headTop = (height - arrowHeight) / 2f
        val startY = headTop + halfCornerY
        path.moveTo(startX, startY)
        points.add(MCPoint(startX, startY))
        val tipX = width - cornerOffset
        val centerY = height / 2f
        val tipTopY = centerY - cornerOffset
        addLine(tipX, tipTopY)
        // The first control point equals the current point, so the curve bends only toward (width,
        // centerY), which rounds the tip.
        addCubic(tipX, tipTopY, width, centerY, tipX, centerY + cornerOffset)
        val headBottom = (height + arrowHeight) / 2f
        val lowerY = headBottom - halfCornerY
        addLine(startX, lowerY)
        val midX = cornerX / 2f + headStartX
        val cornerMidY = cornerY / 2f
        val lowerMidY = headBottom - cornerMidY
        val lowerStep = (startX - midX) / 2f
        // Two cubics round the head's lower back corner and meet at (midX, lowerMidY); the second
        // one ends where the inner edge begins.
        addCubic(
            startX, lowerY,
            startX - tan(angle) * lowerStep / 2f, lowerStep + lowerY,
            midX, lowerMidY
        )
        val innerX = headStartX + halfCornerX
        val lowerInnerY = headBottom - cornerY - halfCornerY
        val lowerInnerStep = (lowerMidY - lowerInnerY) / 2f
        addCubic(
            midX, lowerMidY,
            midX - tan(angle) * lowerInnerStep / 2f, lowerMidY - lowerInnerStep,
            innerX, lowerInnerY
        )
        // A full head leaves room for a shaft centred on centerY. Its left end is rounded by
        // cubics whose controls sit at x = 0.
        if (fitsWidth) {
            val shaftInset = halfThickness / tan(angle)
            val shaftHalf = thickness / 2f
            val shaftEndX = width - diagonal - shaftInset
            val shaftBottom = centerY + shaftHalf
            addLine(shaftEndX, shaftBottom)
            addLine(halfThickness, shaftBottom)
            addCubic(halfThickness, shaftBottom, 0f, shaftBottom, 0f, centerY)
            val shaftTop = centerY - shaftHalf
            addCubic(0f, centerY, 0f, shaftTop, halfThickness, shaftTop)
            addLine(shaftEndX, shaftTop)
        } else {
            // Without a shaft, the head's two inner edges meet at a single notch on the centre
            // line.
            addLine(width - diagonal, centerY)
        }
        val upperInnerY = headTop + cornerY + halfCornerY
        addLine(innerX, upperInnerY)
        val upperMidY = headTop + cornerMidY
        val upperStep = (upperInnerY - upperMidY) / 2f
        val upperOffset = tan(angle) * upperStep / 2f
        addCubic(innerX, upperInnerY, innerX - upperOffset, upperInnerY - upperStep, midX, upperMidY)
        // The curve ends exactly at the start point, so close adds no extra segment.
        addCubic(midX, upperMidY, midX + upperOffset, upperMidY - upperStep, startX, startY)
        path.close()
    }

    /**
     * Appends a cubic from the current point with two control points and an end point, and records
     * all three.
     */
    fun addCubic(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
        val points = points
        points.add(MCPoint(x1, y1))
        points.add(MCPoint(x2, y2))
        points.add(MCPoint(x3, y3))
    }

    fun addLine(x: Float, y: Float) {
        path.lineTo(x, y)
        points.add(MCPoint(x, y))
    }

    companion object {
    }
}
