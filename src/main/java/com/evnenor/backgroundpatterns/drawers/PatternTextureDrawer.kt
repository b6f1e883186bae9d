package com.evnenor.backgroundpatterns.drawers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.evnenor.backgroundpatterns.drawers.data.PatternDrawParams
import com.evnenor.core.types.MCTemplate

/**
 * Tiles the texture drawable over the canvas, one tile per main pattern cell, so the texture
 * follows the zoom and scroll of the slide like the line patterns do. The texture takes the
 * template's pattern colour; without a texture nothing is drawn.
 */
class PatternTextureDrawer(template: MCTemplate, private val texture: Drawable?) : PatternDrawer(template) {

    override fun drawPattern(canvas: Canvas, params: PatternDrawParams) {
        val texture = texture ?: return
        val width = canvas.width
        val height = canvas.height
        val drawData = getDrawData(params.matrix, width, height)
        val tileSize = drawData.mainLinesDistance
        if (tileSize <= 0f) {
            return
        }
        texture.setTint(paint.color)
        // The start offsets lie within one cell of the origin, so one extra cell before them
        // covers the left and top edges.
        var y = drawData.mainLineStartY - tileSize
        while (y < height) {
            var x = drawData.mainLineStartX - tileSize
            while (x < width) {
                texture.setBounds(x.toInt(), y.toInt(), (x + tileSize).toInt(), (y + tileSize).toInt())
                texture.draw(canvas)
                x += tileSize
            }
            y += tileSize
        }
    }
}
