package com.talsarex.common.draw.interfaces

import android.graphics.RectF

/**
 * A measuring device with a toolbar of its own, tied to one toolbar region of the workspace.
 */
interface IDeviceViewPosition {

    /** Id of the workspace toolbar region the device belongs to. */
    var toolbarId: Int

    /** Bounds of the device's toolbar in parent coordinates. */
    val toolbarPosition: RectF

    /** Moves the device's toolbar by offset pixels. */
    fun setToolbarOffset(offset: Float)
}
