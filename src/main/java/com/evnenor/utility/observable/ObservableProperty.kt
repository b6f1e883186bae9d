package com.evnenor.utility.observable

import kotlin.reflect.KProperty

class ObservableProperty<V>(initialValue: V) : kotlin.properties.ObservableProperty<V>(initialValue),
    IObservableProperty<V> {
    /**
     * Both sets must be assigned before the first write, or lateinit access throws.
     */
    internal lateinit var beforeObservers: Set<IBeforeChangeObservableProperty.Observer<V>>
    internal lateinit var afterObservers: Set<IAfterChangeObservableProperty.Observer<V>>

    @Synchronized
    override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        afterObservers.forEach { it.onChanged(oldValue, newValue) }
    }

    /**
     * The first observer returning false stops the loop and rejects the change; observers after it
     * are not asked.
     */
    @Synchronized
    override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        beforeObservers.forEach {
            if (!it.allowChange(oldValue, newValue)) {
                return false
            }
        }

        return true
    }
}
