package com.evnenor.tools.drawingtool

/**
 * What a drawing tool controller does per region (by region index, as SplitRegionManager numbers
 * them): activateRegion makes the region ready to draw, startErasing stops its drawing so that the
 * local eraser can take over.
 */
interface IDrawingTool
{
    fun startErasing(regionIndex:Int)

    fun activateRegion(regionIndex:Int)
}
