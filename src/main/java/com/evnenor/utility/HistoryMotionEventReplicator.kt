package com.evnenor.utility

import android.view.MotionEvent

/**
 * Replays the historical ("hist") samples batched into a move event as separate move events, then
 * the event itself, so a consumer that reads only the current coordinates still sees every sample.
 * Historical samples closer than [minIntervalMs] to the last replayed sample are skipped.
 */
class HistoryMotionEventReplicator(
    private val consumer: (MotionEvent) -> Boolean,
    private val minIntervalMs: Long
) {
    private var lastDispatchedTime = Long.MIN_VALUE

    fun onTouch(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_MOVE || event.historySize == 0) {
            lastDispatchedTime = event.eventTime
            return consumer(event)
        }

        val pointerCount = event.pointerCount
        val properties = Array(pointerCount) { MotionEvent.PointerProperties() }
        val coords = Array(pointerCount) { MotionEvent.PointerCoords() }
        for (pointerIndex in 0 until pointerCount) {
            event.getPointerProperties(pointerIndex, properties[pointerIndex])
        }

        for (historyIndex in 0 until event.historySize) {
            val sampleTime = event.getHistoricalEventTime(historyIndex)
            if (sampleTime - lastDispatchedTime < minIntervalMs) {
                continue
            }
            for (pointerIndex in 0 until pointerCount) {
                event.getHistoricalPointerCoords(pointerIndex, historyIndex, coords[pointerIndex])
            }
            val sample = MotionEvent.obtain(
                event.downTime, sampleTime, MotionEvent.ACTION_MOVE, pointerCount, properties, coords,
                event.metaState, event.buttonState, event.xPrecision, event.yPrecision, event.deviceId,
                event.edgeFlags, event.source, event.flags
            )
            consumer(sample)
            sample.recycle()
            lastDispatchedTime = sampleTime
        }

        lastDispatchedTime = event.eventTime
        return consumer(event)
    }
}
