/*
 * Gives the adjuster the pen end of the compass. It supplies a point and a touch outline, both
 * measured from the arm's end. That end is the node point moved down by the arm length in the
 * compass's own coordinates.
 */
package com.talsarex.compass.adjuster

import android.graphics.Path
import android.graphics.PointF
import com.evnenor.utility.mapPoint
import com.talsarex.common.adjuster.MeasureDeviceAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.compass.view.CompassView

class CompassAdjustableRegion(val compassView: CompassView) : MeasureDeviceAdjustableRegionBase(compassView) {

    override fun getMeasureView(): IMeasureDeviceView = compassView

    override fun adjustPoint(x: Float, y: Float): PointF {
        // The arm end is armLength below the node point. For example, node (100, 50) with arm
        // length 200 gives (100, 250) before mapping. The x and y arguments do not affect the
        // result.
        val p = PointF(compassView.nodePoint.x, compassView.nodePoint.y + compassView.armLength)
        // The pen matrix is applied first and the view matrix second, so the returned point is in
        // view-matrix coordinates.
        mapPoint(compassView.penMatrix, p)
        mapPoint(compassView.getViewMatrix(), p)
        return p
    }

    // Outline of the pen parts minus the pen connector, transformed by the pen matrix
    override fun buildPath(): Path {
        val nodePoint = PointF(compassView.nodePoint.x, compassView.nodePoint.y + compassView.armLength)
        val path = Path()
        val penConnectPath = compassView.createPenConnectPath(nodePoint)
        val penHolderPath = compassView.createPenHolderPath(nodePoint)
        val penTipConnectPath = compassView.createPenTipConnectPath(nodePoint)
        val penTipPath = compassView.createPenTipPath(nodePoint)
        path.addPath(penHolderPath)
        path.addPath(penTipConnectPath)
        path.addPath(penTipPath)
        // DIFFERENCE cuts the connector's area out of the union of holder, tip connector and tip.
        path.op(penConnectPath, Path.Op.DIFFERENCE)
        // Only the pen matrix is applied, not the view matrix as in adjustPoint.
        path.transform(compassView.penMatrix)
        return path
    }
}
