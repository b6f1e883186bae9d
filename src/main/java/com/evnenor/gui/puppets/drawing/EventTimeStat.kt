/*
 * Measures the intervals between successive trigger calls: each trigger stops the previous timer
 * and starts a new one. getSamples drops the last, still-running timer, so every call removes one
 * entry.
 */
package com.evnenor.gui.puppets.drawing

internal class EventTimeStat: IEventStat {
    private val timers = arrayListOf<ITimer>()

    override fun trigger() {
        if (timers.isNotEmpty()) {
            timers.last().stop()
        }
        timers.add(SimpleTimer())
    }

    override fun getSamples(): ArrayList<Long> {
        if (timers.isNotEmpty()) {
            timers.remove(timers.last())
        }

        val samples = arrayListOf<Long>()
        for (timer in timers) {
            samples.add(timer.elapsedMicros)
        }
        return samples
    }

    override fun getLabel(): String {
        return " time: "
    }

}
