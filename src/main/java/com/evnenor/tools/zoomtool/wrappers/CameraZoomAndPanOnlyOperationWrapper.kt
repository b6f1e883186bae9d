/*
 * Camera zoom wrapper variant in which zoom-on-move and camera panning do nothing.
 */
package com.evnenor.tools.zoomtool.wrappers

import android.view.MotionEvent

class CameraZoomAndPanOnlyOperationWrapper protected constructor() : CameraZoomOperationWrapper(null) {
    override fun startZoomOnMove(ev: MotionEvent) {}
    override fun panCamera(ev: MotionEvent) {}
}
