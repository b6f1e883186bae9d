/*
 * Base for the protractor's arc-shaped touch regions: subclasses call createArcPath from buildPath
 * with their sweep.
 */
package com.talsarex.protractor.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.protractor.view.ProtractorView

abstract class ProtractorTouchRegionBase(measureView: ProtractorView) :
		ViewPathTouchRegion(measureView) {
	
	@JvmField
	val protractorView: ProtractorView = measureView
	
	// Arc bounds are inset by the margin plus half the paint height
	fun createArcPath(sweepAngle: Float): Path {
		val leftTop = protractorView.leftTop
		val viewSize = protractorView.viewSize
		val path = Path()
		path.addArc(
				RectF(
						leftTop.x + protractorView.getDimension(R.dimen.protractorMargin) +
								protractorView.getDimension(
										R.dimen.paintHeight
								) / 2,
						leftTop.y + protractorView.getDimension(R.dimen.protractorMargin) +
								protractorView.getDimension(
										R.dimen.paintHeight
								) / 2,
						leftTop.x + viewSize.x - protractorView.getDimension(R.dimen.protractorMargin)
								- protractorView.getDimension(
								R.dimen.paintHeight
						) / 2,
						leftTop.y + viewSize.y - protractorView.getDimension(R.dimen.protractorMargin)
								- protractorView.getDimension(
								R.dimen.paintHeight
						) / 2
				), 0f, sweepAngle
		)
		return path
	}
	
}
