package callbacks

import com.evnenor.core.puppets.interfaces.IDrawingPuppet

/**
 * Called with a locally drawn puppet once its edit mode changes.
 */
typealias Function1Wrapper = (IDrawingPuppet) -> Unit
