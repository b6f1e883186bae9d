package com.evnenor.utility.execution

/**
 * Counts finished steps out of total and reports current / total (capped at 1) to observer after
 * each increment.
 */
class ProgressCounter(private val total: Int, private val observer: (Float) -> Unit) {

    private var current = 0

    @Synchronized
    fun increment(count: Int = 1) {
        current += count
        observer(if (total > 0) minOf(1f, current.toFloat() / total) else 1f)
    }
}
