/*
 * Property delegate built on Kotlin's ObservableProperty: on each assignment, beforeChange asks
 * the before-observers and drops the write if any refuses, then afterChange passes the old and new
 * value to each after-observer. Observer sets are replaced, never mutated, under the instance
 * lock.
 */
package com.evnenor.utility.observable

import kotlin.reflect.KProperty

class ObservableProperty<V>(initialValue: V) : kotlin.properties.ObservableProperty<V>(initialValue),
    IObservableProperty<V> {
    internal var beforeObservers: Set<IBeforeChangeObservableProperty.Observer<V>> = emptySet()
    internal var afterObservers: Set<IAfterChangeObservableProperty.Observer<V>> = emptySet()

    @Synchronized
    override fun addObserver(observer: IAfterChangeObservableProperty.Observer<V>) {
        // Assigning a new set leaves any loop already running over the old set untouched, so no
        // ConcurrentModificationException can occur.
        afterObservers = afterObservers + observer
    }

    @Synchronized
    override fun removeObserver(observer: IAfterChangeObservableProperty.Observer<V>) {
        afterObservers = afterObservers - observer
    }

    @Synchronized
    override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        afterObservers.forEach { it.onChanged(oldValue, newValue) }
    }

    @Synchronized
    override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        beforeObservers.forEach {
            // The first refusal stops the loop, and later observers are not asked.
            if (!it.allowChange(oldValue, newValue)) {
                return false
            }
        }

        return true
    }
}
