/*
 * Builds a square touch target around the scale icon that sits just left of the protractor's drawn
 * area, using view position and dimension resources.
 */
package com.talsarex.protractor.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.protractor.view.ProtractorView

class ProtractorLeftIconScalableRegion(measureView: ProtractorView) :
		ViewPathTouchRegion(measureView) {
	
	@JvmField
	val protractorView: ProtractorView = measureView
	override fun buildPath(): Path {
		val leftTop = protractorView.leftTop
		val viewSize = protractorView.viewSize
		// Half of minTouchableSize offsets the square's corner from the icon centre.
		val regionHalfWidth = protractorView.getDimension(R.dimen.minTouchableSize) / 2
		
		// Square touch area of the minimum touchable size, centred on the left scale icon
		val scaleIconCenterX = leftTop.x + protractorView.getDimension(R.dimen.protractorMargin) -
				protractorView.getDimension(
						R.dimen.scaleIconWidth
				) / 2 - protractorView.getDimension(R.dimen.scaleIconSpace)
		// The icon is vertically centred on the view.
		val scaleIconCenterY = leftTop.y + viewSize.y / 2
		val l = scaleIconCenterX - regionHalfWidth
		val r = l + protractorView.getDimension(R.dimen.minTouchableSize)
		val t = scaleIconCenterY - regionHalfWidth
		val b = t + protractorView.getDimension(R.dimen.minTouchableSize)
		
		val path = Path()
		path.addRect(RectF(l, t, r, b), Path.Direction.CW)
		path.close()
		return path
	}
	
}
