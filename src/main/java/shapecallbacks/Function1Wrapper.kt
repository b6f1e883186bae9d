package shapecallbacks

import com.talsarex.common.draw.data.MathToolShapeObjectData

/**
 * Receives each shape that a math tool's shape builder has finished.
 */
typealias Function1Wrapper = (MathToolShapeObjectData?) -> Unit
