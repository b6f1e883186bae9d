package com.evnenor.tools.drawingtool

import com.evnenor.tools.IToolController

/**
 * Joins the generic tool controller contract with the colour setters.
 */
interface IDrawingToolController: IToolController, IDrawingTool
{

}
