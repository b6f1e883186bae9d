package com.evnenor.json

import kotlin.reflect.KProperty

open class JsonPropertyWithDefault<ValueType> protected constructor() : JsonProperty<ValueType>(null, false) {
    var defaultValue: ValueType? = null

    /**
     * A stored null and a missing key both fall back to defaultValue.
     */
    override fun getValue(thisRef: IJson, property: KProperty<*>): ValueType? {
        return thisRef.get<ValueType>(key) ?: defaultValue
    }

}
