/*
 * Exposes a nullable Long JSON property, forwarding reads and writes to a numeric delegate.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

class JsonPropertyLong(key: String, optional: Boolean = false) : IJsonProperty<Long?> {
    /**
     * Any stored Number is narrowed with toLong, so 3.9 reads back as 3.
     */
    private val delegate = JsonPropertyNumeric<Long?>(key, optional, Number::toLong)
    override fun getValue(thisRef: IJson, property: KProperty<*>): Long? =
        delegate.getValue(thisRef, property)

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: Long?) =
        delegate.setValue(thisRef, property, value)
}
