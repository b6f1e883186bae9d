/*
 * Stoppable timer that reports its elapsed time in microseconds.
 */
package com.evnenor.gui.puppets.drawing

internal  interface ITimer {
    fun stop()
    val elapsedMicros: Long
}
