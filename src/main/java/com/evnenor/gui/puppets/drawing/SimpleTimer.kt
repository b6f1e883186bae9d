/*
 * Records its start time at construction and its end time at stop, both truncated to microseconds.
 * stop must be called before elapsedMicros is read.
 */
package com.evnenor.gui.puppets.drawing

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

internal class SimpleTimer: ITimer {
    private val startTime = Instant.now().truncatedTo(ChronoUnit.MICROS)
    private var endTime: Instant? = null

    override fun stop() {
        endTime = Instant.now().truncatedTo(ChronoUnit.MICROS)
    }

    override val elapsedMicros: Long
        get() = Duration.between(startTime, endTime).toNanos()/1000
}
