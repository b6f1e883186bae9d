package com.evnenor.tools.drawingtool

/**
 * Colour setters a drawing tool exposes. Values are packed ints like android.graphics.Color.
 */
interface IDrawingTool
{
    fun setLineColor(lineColor:Int)

    fun setFillColor(fillColor:Int)
}
