/*
 * Converts a math tool's recorded outline into a custom shape and adds it to the slide. addShape
 * walks the point list in order and maps each point's path type to a BezierPathElement by ordinal.
 * The resulting BezierPoints become the elements of a BezierPath, which is wrapped in a Custom
 * Shape. That shape is attached as cachedShape to an AddShapeObjectOperationWrapper built from the
 * data's size, fill colour and position. slide must be set before addShape runs.
 */
package com.evnenor.tools.mathtools.shapecreator

import android.graphics.Color
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.shapepuppet.BezierPath
import com.evnenor.core.puppets.shapepuppet.BezierPathElement
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.tools.mathtools.interfaces.IBezierShapesCreator
import com.evnenor.tools.operationwrappers.AddShapeObjectOperationWrapper
import com.evnenor.tools.shapetool.CustomShapeType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.workspaces.SplitRegionManager
import com.talsarex.common.draw.data.MathToolShapeObjectData
import kotlin.math.roundToInt

class BezierShapesCreator(): IBezierShapesCreator {

    /**
     * Must be non-null when addShape runs, because the wrapper is built with slide!! and throws
     * NullPointerException otherwise.
     */
    public var slide: ISlide? = null

    /**
     * uuid is used only to look up eraser flags from SplitRegionManager.
     */
    fun addShape(  shapeObjectData : MathToolShapeObjectData, uuid: Int){
        val cachedPoints = ArrayList<BezierPath.BezierPoint>()
        val n = shapeObjectData.pointDataList.size
        for (i in 0 until n) {
            // The first point has no predecessor, so it is stored without a control point even if
            // its type is a quad curve.
            if (i==0){
                val pd = shapeObjectData.pointDataList.get(i);
                val point = MCPoint(pd.point.x, pd.point.y)
                // This relies on the ordinals of bezierPathType lining up with BezierPathElement's
                // integer codes.
                val element = BezierPathElement.fromInt(pd.bezierPathType.ordinal)
                cachedPoints.add(BezierPath.BezierPoint(point, null, element))
            }else{
                val pd = shapeObjectData.pointDataList.get(i);
                val pd_prev = shapeObjectData.pointDataList.get(i-1);
                val element = BezierPathElement.fromInt(pd.bezierPathType.ordinal)
                // A quad curve point keeps the previous point as its start and the current one as its control point
                if (element == BezierPathElement.BezierPathElementAddQuadCurveToPoint){
                    val lastPoint = MCPoint(pd_prev.point.x, pd_prev.point.y)
                    val point = MCPoint(pd.point.x, pd.point.y)
                    val element = BezierPathElement.fromInt(pd.bezierPathType.ordinal)
                    cachedPoints.add(BezierPath.BezierPoint(lastPoint, point, element))
                }else{
                    val point = MCPoint(pd.point.x, pd.point.y)
                    val element = BezierPathElement.fromInt(pd.bezierPathType.ordinal)
                    cachedPoints.add(BezierPath.BezierPoint(point, null, element))
                }

            }

        }
        // The points list is left empty, and all geometry lives in elements.
        val bezierPath = BezierPath(0)
        bezierPath.points = ArrayList<Any>()
        bezierPath.elements = cachedPoints

        val shapeType = ShapeType.Custom

        val shape = Shape(shapeType, bezierPath)

        // The shadow is black but disabled with zero values, and the colour before the fill is
        // transparent. Position floats are rounded to the nearest int, so 12.5 becomes 13 and 12.4
        // becomes 12.
        val operationWrap = AddShapeObjectOperationWrapper(slide!!, PersistentShapeTypes(shapeType, CustomShapeType.None),
                SplitRegionManager.eraserFlagsFor(uuid),
                MCShadow(MCColor(Color.BLACK), false, 0.0f, 0.0f, 0.0f), 0.0f, MCSize(shapeObjectData.shapeSize.x, shapeObjectData.shapeSize.y), MCColor(Color.TRANSPARENT), MCColor(shapeObjectData.fillColor), shapeObjectData.shapePosition.x.roundToInt(), shapeObjectData.shapePosition.y.roundToInt())
        // The prebuilt shape is attached before canApply is called.
        operationWrap.cachedShape = shape

        operationWrap.canApply()
    }
}
