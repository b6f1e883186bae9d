/*
 * Mutable pair of a running sum and an item count, both starting at zero.
 */
package com.evnenor.gui.puppets.drawing

internal class Average {
   var sum = 0.0
   var count = 0
}
