/*
 * Touch region covering the whole protractor circle, built as a 360-degree arc path.
 */
package com.talsarex.protractor.region

import android.graphics.Path

import com.talsarex.protractor.view.ProtractorView

class ProtractorCircleTouchOrMovableOrMultiFingerRegion(view: ProtractorView) :
		ProtractorTouchRegionBase(view) {
	override fun buildPath(): Path {
		return createArcPath(360f)
	}
}
