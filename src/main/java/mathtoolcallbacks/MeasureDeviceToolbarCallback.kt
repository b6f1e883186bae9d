package mathtoolcallbacks

import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.draw.data.MathToolShapeObjectData

/**
 * Receives each shape that the toolbar of a compass (index 0) or protractor (index 1) has drawn
 * and adds it to the slide as a shape object of the device's toolbar region. Both devices add
 * their shapes the same way.
 */
class MeasureDeviceToolbarCallback(
    private val controller: MathToolsController,
    private val toolbarId: Int,
    private val index: Int
) {
    fun onShapeDataChanged(shapeData: MathToolShapeObjectData) {
        when (index) {
            0, 1 -> controller.bezierShapesCreator.addShape(shapeData, toolbarId)
        }
    }
}
