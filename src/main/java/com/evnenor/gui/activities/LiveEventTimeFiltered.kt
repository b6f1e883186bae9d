package com.evnenor.gui.activities

/**
 * A LiveEvent that its posters can hold back: while filtering is on, they post nothing further,
 * until the pending value has been answered and the filter is cancelled.
 */
class LiveEventTimeFiltered<T> : LiveEvent<T>() {
    var isFiltering = false
        private set

    fun startFiltering() {
        isFiltering = true
    }

    fun cancelFiltering() {
        isFiltering = false
    }
}
