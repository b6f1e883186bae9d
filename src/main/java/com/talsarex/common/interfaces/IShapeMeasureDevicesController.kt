package com.talsarex.common.interfaces

/**
 * A measuring device controller whose device draws shapes (compass, protractor): the tools
 * manager hands it the line width and colour of the current drawing tool.
 */
interface IShapeMeasureDevicesController {

    /** Width and colour of the lines the device draws. */
    fun updateShape(strokeWidth: Float, color: Int)
}
