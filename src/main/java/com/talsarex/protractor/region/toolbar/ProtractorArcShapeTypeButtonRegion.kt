/*
 * Touch region for the toolbar's arc-shape button. Each buildPath call wraps getArcShapeBtnRect's
 * integer rectangle in a float RectF and returns it as one clockwise, closed rectangle path.
 */
package com.talsarex.protractor.region.toolbar

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.protractor.view.ProtractorView

class ProtractorArcShapeTypeButtonRegion(measureView: ProtractorView) :
		ViewPathTouchRegion(measureView) {
	
	@JvmField
	val protractorView: ProtractorView = measureView
	
	override fun buildPath(): Path {
		val path = Path()
		
		val toolbarBtnRect = protractorView.getArcShapeBtnRect()
		path.addRect(RectF(toolbarBtnRect), Path.Direction.CW)
		path.close()
		
		return path
	}
}
