/*
 * Wraps a DurationTimeStat so that start and stop run while holding this wrapper's monitor;
 * getSamples and getLabel take no lock.
 */
package com.evnenor.gui.puppets.drawing

internal class SynchronizedDurationTimeStat : IDurationStat
{
    private val durationTimeStat = DurationTimeStat()

    override fun getSamples(): ArrayList<Long> = durationTimeStat.getSamples()

    override fun start() { synchronized(this) { durationTimeStat.start() } }

    override fun stop() { synchronized(this) { durationTimeStat.stop() } }

    override fun getLabel(): String = " duration: "
}
