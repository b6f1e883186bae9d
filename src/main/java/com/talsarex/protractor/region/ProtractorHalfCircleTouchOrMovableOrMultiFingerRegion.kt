/*
 * Touch region for the half-circle protractor: an arc sweeping −180° from 3 o'clock, over the top,
 * to 9 o'clock.
 */
package com.talsarex.protractor.region

import android.graphics.Path

import com.talsarex.protractor.view.ProtractorView

class ProtractorHalfCircleTouchOrMovableOrMultiFingerRegion(view: ProtractorView) :
		ProtractorTouchRegionBase(view) {
	override fun buildPath(): Path {
		return createArcPath(-180f)
	}
}
