/*
 * Contract for filling a region of a bitmap from a start point.
 */
package com.weltaren.animationscreen.tools.imageeditor

interface IImageEditorFloodFill {
    fun floodFill(data: FillingData, x: Int, y: Int, tolerance: Float): FillingData?
}
