/*
 * Defines listeners that are given the old and new value after a change.
 */
package com.evnenor.utility.observable

interface IAfterChangeObservableProperty<V> {
    fun interface Observer<V> {
        fun onChanged(oldValue: V, newValue: V)
    }

    fun addObserver(observer: Observer<V>)

    fun removeObserver(observer: Observer<V>)
}
