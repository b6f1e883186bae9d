/*
 * Keeps the placement of the small per-object views (LINK, DRAG_COPY) that the select tool draws
 * beside canvas puppets. rebuildViews asks collectViewTypes for each puppet's types, has
 * SelectToolView add the views for each type, stores placement through putViewData, then calls
 * onFinished. findObjectAt hit-tests the stored centres, and removeViewData drops entries. All
 * state lives in dataByPuppet, keyed first by object and then by view type, so each object holds
 * at most one entry per type.
 */
package com.evnenor.tools.selecttool.objectview

import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.selecttool.selectionMargin
import com.evnenor.tools.selecttool.selectionHandleSize
import com.evnenor.tools.selecttool.isPuppetLocked
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.getOverlappingPuppetsBelow
import com.evnenor.utility.getScaleX
import com.evnenor.utility.getScaleY
import com.evnenor.utility.isPointNear
import kotlin.math.abs

class ObjectViewHelper : IObjectViewHelper {

    /**
     * Inner maps are not removed when emptied, so an object can stay as a key with no entries.
     */
    val dataByPuppet =
        mutableMapOf<IMCObject, MutableMap<ObjectViewType, ObjectViewData>>()

    /**
     * Returns the first object whose stored view of this type is visible and whose centre is near
     * (x, y) within a radius of selectionHandleSize. mutableMapOf keeps insertion order, so when
     * views overlap the earliest-stored object wins. It returns null when nothing matches.
     */
    fun findObjectAt(viewType: ObjectViewType, x: Float, y: Float): IMCObject? {
        val radius = selectionHandleSize.toFloat()
        for ((obj, perView) in dataByPuppet) {
            val data = perView[viewType] ?: continue
            if (!data.visible) continue
            if (isPointNear(data.middlePoint, x, y, radius)) {
                return obj
            }
        }
        return null
    }

    fun rebuildViews(slide: ISlide, toolView: SelectToolView, onFinished: () -> Unit) {
        val puppets = slide.canvasPuppets

        // Flattens the puppets into (type, puppet) pairs. An animating puppet with an external
        // link yields two pairs, one for LINK and one for DRAG_COPY.
        val viewsToShow: List<Pair<ObjectViewType, IGraphicPuppet<*>>> = puppets
            .flatMap { puppet ->
                puppet.collectViewTypes().map { viewType -> viewType to puppet }
            }

        // groupBy creates keys only for types that some puppet supports, so addObjectViews is
        // never called with an empty list. Existing entries are not cleared first; putViewData
        // replaces them type by type.
        val groupedByType: Map<ObjectViewType, List<IGraphicPuppet<*>>> = viewsToShow
            .groupBy(
                keySelector = { it.first },
                valueTransform = { it.second }
            )

        groupedByType.forEach { (viewType, puppetList) ->
            toolView.addObjectViews(viewType, puppetList, slide)
            puppetList.filterIsInstance<IGraphicPuppet<*>>().forEach { p ->
                this.putViewData(viewType, p, slide)
            }
        }
        onFinished.invoke()
    }

    /**
     * A null object or a missing entry leaves the map unchanged.
     */
    fun removeViewData(viewType: ObjectViewType, mcObject: IMCObject?) {
        mcObject?.let { existingObject ->
            dataByPuppet[existingObject]?.remove(viewType)
        }
    }

    // Computes where the object view sits relative to the puppet and whether there is room to show it.
    fun putViewData(
        viewType: ObjectViewType,
        puppet: IGraphicPuppet<*>,
        slide: ISlide?,
    ) {
        if (dataByPuppet.containsKey(puppet)) {
            dataByPuppet[puppet]?.remove(viewType)
        }
        // Keeps only the puppet's rotation, taken about the origin, so the puppet's scale does not
        // stretch the offset computed below.
        val matrix = puppet.matrix2
        val rotation = EE4AMatrix().apply { postRotate(MatrixUtility.getRotation(matrix), 0f, 0f) }

        val pScaleX = getScaleX(matrix.matrix)
        val pScaleY = getScaleY(matrix.matrix)
        // Only the sign of each scale is used, so a mirrored puppet mirrors the offset while the
        // view keeps its size. A scale of exactly 0 counts as -1.
        val signX = if (pScaleX > 0f) 1f else -1f
        val signY = if (pScaleY > 0f) 1f else -1f

        val scale = EE4AMatrix().apply { postScale(signX, signY) }

        val translation = EE4AMatrix().apply { postTranslate(puppet.translation.mX, puppet.translation.mY) }

        // postConcat applies each step after the previous one: flip, then rotate, then move to the
        // puppet's translation.
        val finalMatrix = EE4AMatrix()
        finalMatrix.postConcat(scale)
        finalMatrix.postConcat(rotation)
        finalMatrix.postConcat(translation)

        // Text puppets push the view out by one more handle plus a margin; other puppets pull it
        // back in by a margin. With hypothetical values of handle 40 and margin 10, a text puppet
        // of width 200 gets an X offset of -(200+50) = -250, and a non-text puppet gets -(200-10)
        // = -190.
        val additionalWidth = if (puppet is ITextPuppet) selectionHandleSize + selectionMargin else -selectionMargin
        val additionalTranslationX = -(abs(puppet.minSize.mWidth) + additionalWidth)
        // When the puppet also animates (and so has a DRAG_COPY view), LINK is placed one handle
        // size further down than DRAG_COPY, which uses only the margin.
        val additionalTranslationY =
            if (viewType == ObjectViewType.LINK && (puppet as? IGraphicPuppet<*>)?.isAnimating == true) {
                selectionMargin + selectionHandleSize
            } else selectionMargin
        val translation2 = MCPoint(
            additionalTranslationX,
            additionalTranslationY.toFloat()
        )

        // The local offset is flipped and rotated in the same order as finalMatrix, so it follows
        // the puppet's orientation. It is then appended after the translation as a pure
        // slide-space shift.
        scale.mapPoint(translation2)
        rotation.mapPoint(translation2)

        val translation3 = EE4AMatrix().apply { postTranslate(translation2.mX, translation2.mY) }

        finalMatrix.postConcat(translation3)

        val r = selectionHandleSize
        val halfSize = r / 2f
        // Starts at the view's own centre, half a handle on each axis, and is mapped through
        // finalMatrix to give the middlePoint that findObjectAt tests.
        val halfSizePoint = MCPoint(halfSize, halfSize)

        finalMatrix.mapPoint(halfSizePoint)

        // True only under all of these conditions: the tool is HandTool or ZoomTool, the puppet is
        // not locked, no puppets overlap below it, and both minimum-size sides exceed the handle
        // size in absolute value. Any null in the chain gives false. A null slide skips the
        // overlap check. These match ObjectViewsDrawer.isEligibleForViews, except that locking is
        // read through isPuppetLocked here.
        val rightSpaceToDraw = ((ToolsManager.getInstance() as ToolsManager).currentTool as? ToolType)?.let { toolType ->
            (puppet as? IGraphicPuppet<*>)
                ?.let { p ->
                    val size = p.minSize
                    val overlapping = slide?.getOverlappingPuppetsBelow(p) ?: emptyList()
                    toolType.run {
                        (this == ToolType.HandTool || this == ToolType.ZoomTool)
                    } &&
                    !p.isPuppetLocked() &&
                    overlapping.isEmpty() &&
                    abs(size.mWidth) > r &&
                    abs(size.mHeight) > r
                }
        } ?: false

        // getOrPut creates the inner map the first time a puppet is stored.
        val perView = dataByPuppet.getOrPut(puppet) { mutableMapOf() }
        perView[viewType] = ObjectViewData(puppet, halfSizePoint, finalMatrix, rightSpaceToDraw)
    }
}
