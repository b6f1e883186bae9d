/*
 * Measures the durations of start/stop pairs and reports each completed pair in microseconds. A
 * start while a timer is already running is ignored, so overlapping requests are timed from the
 * first start. A stop with nothing running does nothing.
 */
package com.evnenor.gui.puppets.drawing

internal class DurationTimeStat: IDurationStat {
    private var currentTimer: SimpleTimer? = null
    private val timers = arrayListOf<ITimer>()

    override fun start() {
        if (currentTimer == null) {
            currentTimer = SimpleTimer()
        }
    }

    override fun stop() {
        currentTimer?.let {
            it.stop()
            timers.add(it)
        }
        currentTimer = null
    }

    override fun getSamples(): ArrayList<Long> {
        val samples = arrayListOf<Long>()
        for (timer in timers) {
            samples.add(timer.elapsedMicros)
        }
        return samples
    }

    override fun getLabel(): String {
        return " duration: "
    }
}
