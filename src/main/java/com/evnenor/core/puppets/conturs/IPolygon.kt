/*
 * Describes an area used for point tests, overlap tests and clipping a canvas to its outline.
 */
package com.evnenor.core.puppets.conturs

import android.graphics.Canvas

import com.evnenor.gui.clippedcanvas.PathClippedCanvas

interface IPolygon {
    fun contains(x: Float, y: Float): Boolean
    fun intersects(other: IPolygon): Boolean
    fun clipCanvas(canvas: Canvas): PathClippedCanvas
}
