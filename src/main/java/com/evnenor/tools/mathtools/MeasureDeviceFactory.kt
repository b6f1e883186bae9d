/*
 * Holds the two pointer managers shared by the math tools, and places a measure view on screen by
 * setting its translation. In a split workspace, index 0 goes to the left-half centre and any
 * other index to the right-half centre; otherwise every view is centred on the screen.
 */
package com.evnenor.tools.mathtools

import MapValueLookup.WorkspaceManager

import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCSize
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.workspaces.WorkspaceType
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView

val primaryPointerManager = MultiFingerPointerManager()
val secondaryPointerManager = MultiFingerPointerManager()

/**
 * Example: on a 2000x1200 split screen with i = 0 the target is (500, 600), so a 400x300 view is
 * translated to (300, 450). Outside split mode every i targets (1000, 600).
 */
fun placeMeasureDevice(measureView: MeasureDeviceView, i: Int) {
    val screenRect: MCSize = DeviceUtility.getScreenSize()
    val toPoint =
        if (WorkspaceManager.getWorkspaceType() != WorkspaceType.Split) {
            MCPoint(screenRect.mWidth / 2, screenRect.mHeight / 2)
        } else if (i == 0) {
            MCPoint(screenRect.mWidth * 0.25f, screenRect.mHeight / 2)
        } else {
            MCPoint(screenRect.mWidth * 0.75f, screenRect.mHeight / 2)
        }
    val pointToPoint = MCPoint(
        toPoint.mX - measureView.width / 2,
        toPoint.mY - measureView.height / 2
    )
    measureView.translationX = pointToPoint.mX
    measureView.translationY = pointToPoint.mY
}
