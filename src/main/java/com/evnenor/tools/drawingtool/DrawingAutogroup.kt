package com.evnenor.tools.drawingtool

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetsAutogroup
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.types.MCRect
import com.evnenor.utility.PuppetsUtility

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

    /**
     * Puts [drawings] into one family with the other drawings of the slide whose transformed
     * bounds enclose or overlap theirs. Returns whether a family was made or joined.
     */
    fun group(drawings: List<IDrawingPuppetBase<*>>): Boolean {
        val project = project ?: return false
        val layer = slide.canvas?.getLayer(1) ?: return false
        val drawingBounds = drawings.map { transformBounds(it) }
        val related = slide.getPuppets().filterIsInstance<IDrawingPuppetBase<*>>()
            .filter { other -> other !in drawings }
            .filter { other ->
                val otherBounds = transformBounds(other)
                drawingBounds.any { MCRect.intersects(it, otherBounds) }
            }
        if (related.isEmpty()) {
            return false
        }
        val members = ArrayList<IGraphicPuppet<*>>()
        members.addAll(drawings)
        members.addAll(related)
        return PuppetsUtility.moveMembersToFamily(project, layer, members)
    }
}
