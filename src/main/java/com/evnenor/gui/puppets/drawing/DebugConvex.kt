/*
 * Global debug flag with subscribers; assigning enabled does not itself notify listeners.
 */
package com.evnenor.gui.puppets.drawing

class DebugConvex private constructor() {
   companion object {
      var enabled: Boolean = false
      val listeners = linkedSetOf<((Boolean) -> Unit)>()
   }
}
