/*
 * Builds the puppet for a new shape object and decides where it sits on the slide. createPuppet
 * uses cachedShape when it is set; otherwise it takes the shape type from shapeTypes and, for the
 * custom kinds, swaps in a Bezier outline. It then hands the shape to PuppetFactory with the
 * stored size, shadow, stroke width and colors, and tags the result with userId as eraser flags.
 * getMatrix places the puppet by a pure translation, and onAdded switches the added puppet into
 * editing.
 */
package com.evnenor.tools.operationwrappers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.shapepuppet.BezierPath
import com.evnenor.core.puppets.shapepuppet.BezierPathElement
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.shapetool.CustomShapeType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.tools.shapetool.createTrianglePath
import com.evnenor.tools.shapetool.handleRadius

class AddShapeObjectOperationWrapper(
    slide: ISlide,
    private val shapeTypes: PersistentShapeTypes,
    private val userId: PwbEraserFlags,
    private val shadow: MCShadow,
    private val strokeWidth: Float,
    private val shapeSize: MCSize,
    private val fillColor: MCColor,
    private val strokeColor: MCColor,
    private val translateX: Int,
    private val translateY: Int
) : AddGraphicObjectWrapper(slide) {

    /**
     * When non-null, createPuppet uses this shape as it is and builds nothing; createPuppet itself
     * never assigns it, so a built shape is not reused on a later call.
     */
    var cachedShape: Shape? = null

    /**
     * Translation only, with no scale or rotation: translateX 40 and translateY 10 put the shape's
     * origin at (40, 10).
     */
    override fun getMatrix(): EE4AMatrix {
        return EE4AMatrix().apply {
            postTranslate(translateX.toFloat(), translateY.toFloat())
        }
    }

    override fun createPuppet(): IGraphicPuppet<*> {
        val shape = cachedShape ?: run {
            var shapeType = shapeTypes.shapeType
            var bezierPath: BezierPath? = null

            // Any custom kind forces ShapeType.Custom and supplies a path; with None the path
            // stays null and the plain shape type is used.
            if (shapeTypes.customShapeType != CustomShapeType.None) {
                val arrowRadius  = handleRadius
                shapeType = ShapeType.Custom
                // Path points are given as fractions between 0 and 1 on each axis.
                bezierPath = when (shapeTypes.customShapeType) {
                    CustomShapeType.IsoscelesTriangle -> createTrianglePath()
                    // Corners (0,0), (0,1) and (1,1): the right angle sits at (0,1) and the long
                    // side runs from (0,0) to (1,1).
                    CustomShapeType.RightTriangle -> BezierPath().apply {
                        elements = arrayListOf(
                            BezierPath.BezierPoint(MCPoint(0f, 0f), null, BezierPathElement.BezierPathElementMoveToPoint),
                            BezierPath.BezierPoint(MCPoint(0.0f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(1.0f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(null, null, BezierPathElement.BezierPathElementCloseSubpath)
                        )
                    }
                    // The top edge runs from x 0.33 to 1 and the bottom edge from 0 to 0.67, so
                    // both horizontal sides have length 0.67 and are offset by 0.33.
                    CustomShapeType.Parallelogram -> BezierPath().apply {
                        elements = arrayListOf(
                            BezierPath.BezierPoint(MCPoint(0.33f, 0.0f), null, BezierPathElement.BezierPathElementMoveToPoint),
                            BezierPath.BezierPoint(MCPoint(1.0f, 0.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(0.66999996f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(0.0f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(null, null, BezierPathElement.BezierPathElementCloseSubpath)
                        )
                    }
                    // The top edge from 0.25 to 0.75 is centered and half as wide as the full
                    // bottom edge, so the two slanted sides mirror each other.
                    CustomShapeType.IsoscelesTrapezoid -> BezierPath().apply {
                        elements = arrayListOf(
                            BezierPath.BezierPoint(MCPoint(0.25f, 0.0f), null, BezierPathElement.BezierPathElementMoveToPoint),
                            BezierPath.BezierPoint(MCPoint(0.75f, 0.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(1f, 1f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(0.0f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(null, null, BezierPathElement.BezierPathElementCloseSubpath)
                        )
                    }
                    // The left side is vertical at x 0 and the top stops at 0.6 while the bottom
                    // spans the full width, so only the right side slants.
                    CustomShapeType.RectangularTrapezoid -> BezierPath().apply {
                        elements = arrayListOf(
                            BezierPath.BezierPoint(MCPoint(0.0f, 0.0f), null, BezierPathElement.BezierPathElementMoveToPoint),
                            BezierPath.BezierPoint(MCPoint(0.6f, 0.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(1f, 1f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(MCPoint(0.0f, 1.0f), null, BezierPathElement.BezierPathElementAddLineToPoint),
                            BezierPath.BezierPoint(null, null, BezierPathElement.BezierPathElementCloseSubpath)
                        )
                    }
                    else -> createTrianglePath()
                }
            }

            Shape(shapeType, bezierPath)
        }

        // The shape's own type is passed, so a cached shape decides the type even when shapeTypes
        // says otherwise; fill and stroke are passed as new MCColor objects built from the stored
        // colors.
        val puppet = PuppetFactory.createShapePuppet(
            shape.shapeType, shapeSize, shadow, strokeWidth, MCColor(fillColor), MCColor(strokeColor), shape, null)
        puppet.eraserFlags = userId
        return puppet
    }

    /**
     * Runs once the puppet has been added and puts it straight into editing.
     */
    override fun onAdded() {
        puppet.beginEditing()
    }

    /**
     * There is no precondition, so adding is always allowed.
     */
    override fun canAdd(): Boolean {
        return true
    }
}
