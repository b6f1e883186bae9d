package com.talsarex.protractor.interfaces

import android.graphics.RectF
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.draw.interfaces.IDeviceViewDraw

/**
 * The protractor as its drawing, adjusting and toolbar code sees it.
 */
interface IProtractorDeviceView : IDeviceViewDraw {

    /** Regions that snap touches onto the protractor when it is a full circle. */
    var circleProtractorAdjustableRegions: List<IAdjustableTouchRegion>

    /** Id of the workspace toolbar region the protractor belongs to. */
    override var toolbarId: Int

    /** Moves the protractor's toolbar by offset pixels. */
    fun setToolbarOffset(offset: Float)

    /** Bounds of the protractor's toolbar in parent coordinates. */
    fun getToolbarPosition(): RectF
}
