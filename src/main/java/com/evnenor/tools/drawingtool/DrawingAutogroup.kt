package com.evnenor.tools.drawingtool

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.PuppetsAutogroup
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.types.MCRect

internal class DrawingAutogroup(project: IProject?, slide: ISlide) {
    companion object {
        /**
         * Transform bounds of [drawing] according to its matrix and return the transformed bounds.
         */
        private fun transformBounds(drawing: IDrawingPuppetBase<*>) =
            MCRect(drawing.convexShape.getBounds()).apply { drawing.matrix.mapRect(this) }
    }

    private val slide = slide
    private val project = project

    private val puppetsAutogroup = PuppetsAutogroup(project, slide)

}
