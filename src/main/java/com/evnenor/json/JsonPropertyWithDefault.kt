/*
 * Reads a JSON value by key and returns the mutable defaultValue when the stored value is missing
 * or null.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

open class JsonPropertyWithDefault<ValueType>(key: String, defaultValue: ValueType?) : JsonProperty<ValueType>(key, false) {
    var defaultValue: ValueType? = defaultValue

    override fun getValue(thisRef: IJson, property: KProperty<*>): ValueType {
        return (thisRef.get<ValueType>(getKey()) ?: defaultValue) as ValueType
    }

}
