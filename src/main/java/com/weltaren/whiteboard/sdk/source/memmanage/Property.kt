package com.weltaren.whiteboard.sdk.source.memmanage

import kotlin.reflect.KProperty

/**
 * Holds one native object for its owner and lends it out as a delegated property
 * (`val x by Property(binding, this)`). Built with an owner, it registers itself there, so the
 * owner's delete() frees the object. Setting a new value only replaces the reference (the old
 * object is not deleted) and tells the observers.
 */
class Property<T : IDeletable?>(
    initialValue: T,
    owner: IDeletableComposite?
) : IDeletable, IObservable {

    @Volatile
    var value: T = initialValue
        private set

    private val observers = mutableListOf<() -> Unit>()

    init {
        owner?.addProperty(this)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        value = newValue
        val toNotify = synchronized(observers) { observers.toList() }
        toNotify.forEach { it() }
    }

    override fun addObserver(observer: () -> Unit) {
        synchronized(observers) { observers.add(observer) }
    }

    override fun removeObserver(observer: () -> Unit) {
        synchronized(observers) { observers.remove(observer) }
    }

    /**
     * Frees the held native object; the property then holds nothing that may be used.
     */
    override fun delete() {
        value?.delete()
    }
}
