package callbacks

import com.evnenor.core.puppets.interfaces.IShapePuppet

/**
 * Called with the shape puppet that the shape tool has just created.
 */
typealias ShapeCreatedCallback = (IShapePuppet?) -> Unit
