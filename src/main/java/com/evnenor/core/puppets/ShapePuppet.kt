/*
 * Models a shape puppet: a shape type, a border width and colour, a fill colour, an optional
 * `Shape` and an optional related object id. The fill, stroke and shadow setters notify the
 * attached view, read from `view2` as an `IShapePuppetObserver`, and the fill and stroke setters
 * do so only when the value changes. `updateHull` rebuilds the contour for a given size and then
 * calls `updateLayout`. `getMap` adds the shape's styling to the base map, and `setSize` passes
 * the new bounds to the track manager.
 */
package com.evnenor.core.puppets

import android.graphics.Color
import android.graphics.PointF
import com.evnenor.core.puppets.conturs.ConvexHull
import com.evnenor.core.puppets.drawingpuppet.zeroPoint
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.observers.IShapePuppetObserver
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCShapePuppetTrackManager
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.tools.shapetool.defaultDrawScale
import com.evnenor.tools.shapetool.shapes.pointsgenerators.ShapesPointsGenerator
import com.evnenor.tools.splitdrawing.convexpoints.DrawingConvexPointsCreator
import com.weltaren.whiteboard.sdk.wrappers.EEColor
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPointList
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import java.util.UUID

/**
 * A graphic puppet whose outline comes either from generated points for a built-in shape type or
 * from a custom `Shape` path.
 */
class ShapePuppet : NewGraphicPuppet<IShapePuppetObserver, IMCShapePuppetTrackManager>, IShapePuppet {
    @JvmField
    var shapeType = ShapeType.None

    @JvmField
    var borderWidth = 0f
    @JvmField
    var borderColor = MCColor(Color.WHITE)

    /**
     * The attached view, which observes this shape's styling.
     */
    private val staticToolbarController: IShapePuppetObserver?
        get() = view2 as? IShapePuppetObserver

    @JvmField
    var shape: Shape? = null

    /**
     * Only `mColor` is compared, so a colour whose `mColor` matches the current one is dropped
     * without notifying the view.
     */
    override var fillColor = MCColor(Color.WHITE)
        set(value) {
            if (field.mColor != value.mColor) {
                field = value
                staticToolbarController?.onFillColorChanged(value)
            }
        }

    @JvmField
    var relatedObjectId: String? = null

    constructor() : super()

    constructor(type: Int) : super()

    companion object {
        @JvmStatic
        fun createDrawingLine(points: List<MCPoint>, size: MCSize): EEDrawingLine {
            val drawingPoints = ArrayList<EEDrawingPoint>()
            for (p in points) {
                val point = EEDrawingPoint.Make(p.mX.toDouble(), p.mY.toDouble(), 0.0, 0.0, zeroPoint)
                drawingPoints.add(point)
            }

            return EEDrawingLine.Instance(
                UUID.randomUUID().toString(),
                null,
                -1,
                -1,
                MCLineType.MCLineTypePen,
                14.0,
                EEColor.Make(0),
                MCDrawingLineOptions.MCDrawingLineOptionNone,
                size.toSDKSize(),
                EEDrawingPointList(drawingPoints)
            )
        }
    }

    override var strokeWidth: Float
        get() = borderWidth
        set(width) {
        // After notifying the width change, it re-applies the current shadow, so the view also
        // receives `onShadowChanged`.
        if (borderWidth != width) {
            borderWidth = width
            staticToolbarController?.onStrokeWidthChanged(width)
            setShadow(shadow)

        }

    }

    override fun setShadow(shadow: MCShadow) {

        // The base shadow is set before the view is told, so the observer sees the stored value.
        super.setShadow(shadow)

        staticToolbarController?.onShadowChanged(shadow)
    }

    /**
     * Both the shape name and the linked puppet id return `relatedObjectId`.
     */
    override fun getShapeName(): String? = relatedObjectId

    override fun getLinkedPuppetId(): String? = relatedObjectId

    override fun updateHull(size: MCSize) {

        // Clearing first keeps hulls from piling up over repeated calls.
        mContour.reset()

        val points: List<MCPoint>

        // A custom path is rescaled to the size, and its points are cleared before `buildPath`, so
        // the rebuild starts empty. If there is no shape or path, the point list is empty.
        if (shapeType == ShapeType.Custom) {
            val path = shape?.path
            if (path != null) {
                path.scaleX = size.mWidth
                path.scaleY = size.mHeight
                path.points.clear()
                path.buildPath()
            }
            points = shape?.path?.points as List<MCPoint>? ?: ArrayList()
        } else {
            points = ShapesPointsGenerator().generatePoints(shapeType, size.mWidth, size.mHeight)
        }

        // A drawn custom shape gets one hull from its line at `defaultDrawScale`. Any other custom
        // shape gets two hulls: one from the line at -10f and one straight from the points.
        if (shapeType == ShapeType.Custom && shape?.isDrawing == true) {
            mContour.add(ConvexHull(DrawingConvexPointsCreator.createConvexPoints(createDrawingLine(points, size), defaultDrawScale, false)))
        } else if (shapeType == ShapeType.Custom) {
            mContour.add(ConvexHull(DrawingConvexPointsCreator.createConvexPoints(createDrawingLine(points, size), -10f, false)))
            mContour.add(ConvexHull(points))
        } else {
            // Small shapes get their hull pushed outwards from the centre by 50 on each short side
            val expansion = MCPoint(0f, 0f)
            // This reads the puppet's current `getSize()`, not the `size` argument. For example,
            // 30×200 gives an expansion of (50, 0): points left of the middle x move by -50 and
            // all other points move by +50.
            if (getSize().mWidth < 50f) expansion.set(50f, expansion.mY)
            if (getSize().mHeight < 50f) expansion.set(expansion.mX, 50f)
            val expandedPoints = ArrayList<MCPoint>()
            // With no points, `minOf` throws before the loop, so an empty hull is added.
            try {
                val min = PointF(points.minOf { it.mX }, points.minOf { it.mY })
                val max = PointF(points.maxOf { it.mX }, points.maxOf { it.mY })
                val middleY = (min.y + max.y) / 2f
                val middleX = (min.x + max.x) / 2f
                for (p in points) {
                    val point = MCPoint(p.mX, p.mY)
                    if (point.mY < middleY) point.offset(0f, -expansion.mY) else point.offset(0f, expansion.mY)
                    // Points exactly on the middle line go outward on the positive side.
                    if (point.mX < middleX) point.offset(-expansion.mX, 0f) else point.offset(expansion.mX, 0f)
                    expandedPoints.add(point)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mContour.add(ConvexHull(expandedPoints))
        }
        // Runs only after the contour is fully rebuilt.
        updateLayout()
    }

    override fun getPuppetInterface(): Class<*> = IShapePuppet::class.java

    override fun getShapeType(): ShapeType = shapeType

    override fun getShape(): Shape? = shape

    override fun getMap(adjusted: Boolean): MutableMap<Any, Any?> {

        val map = super.getMap(adjusted) as MutableMap<Any, Any?>

        // An empty base map is returned unchanged, so the shape keys are never added to it.
        if (map.isEmpty()) {
            return map
        }

        map["BorderColor"] = MCColor(borderColor).getMap(adjusted)
        // A line shape stores its border colour as its fill. The `!!` makes a null fill map throw.
        map["FillColor"] = if (shapeType == ShapeType.Line) MCColor(borderColor).getMap(adjusted)!! else MCColor(fillColor).getMap(adjusted)!!
        map["BorderWidth"] = borderWidth
        map["ShapeType"] = shapeType.value
        map["Shape"] = shape?.getMap(adjusted)

        // The key is present only when an id is set.
        relatedObjectId?.let { map["RelatedObjectUniqueId"] = it }

        return map
    }


    override fun getPath(): MCPath {
        // A drawn shape uses the base path. Otherwise the view's path is transformed in place by
        // `matrix2`. With no view or path, an empty `MCPath` is returned.
        if (shape?.isDrawing == true) {
            return super.getPath()
        }

        var path = staticToolbarController?.getPath()
        if (path != null) {

            path.transform(matrix2.getMatrix())

            return path
        }

        return MCPath()
    }

    override var strokeColor: MCColor
        get() = borderColor
        set(value) {
        // Unlike `fillColor`, this compares whole colours with `!=`.
        if (borderColor != value) {
            borderColor = value
            staticToolbarController?.onStrokeColorChanged(value)
        }
    }

    override fun collectPuppets(mediaType: Int, gpm: MutableMap<Any?, Any?>?) {

        super.collectPuppets(mediaType, gpm)

        // This expects a non-null map holding an `ArrayList` under the `IShapePuppet` class key,
        // probably placed there by the base call. If it is missing, the line throws.
        val puppets = gpm!![IShapePuppet::class.java] as ArrayList<Any>

        // When this puppet is not already collected it is appended to the list.
        if (!puppets.contains(this)) {
            puppets.add(this)
        }
    }

    override fun setSize(size: MCSize) {

        super.setSize(size)

        // Bounds go to the track manager only when a slide listener is attached, keyed by its
        // slide and parent slide ids.
        val listener = mSlideListener
        if (listener != null) {
            val trackManager = this.trackManager as IMCShapePuppetTrackManager?
            trackManager?.setShapeBounds(listener.getSlideId(), listener.getParentSlideId())
        }
    }
}
