package com.evnenor.json

import kotlin.reflect.KProperty

/**
 * Represents single numeric [IJson] property. Uses [converter] method for transforming underlying [Number] primitive object.
 *
 * @param [ValueType] is type of [IJsonProperty]
 */
internal open class JsonPropertyNumeric<ValueType>(
    key: String,
    optional: Boolean,
    private val converter: (Number) -> ValueType
) : JsonProperty<ValueType>(key, optional) {
    /**
     * An absent entry yields null when optional; otherwise getRequired decides what a missing key
     * does.
     */
    override fun getValue(thisRef: IJson, property: KProperty<*>): ValueType {
        if (optional) {
            // The converter runs only on a present number, so it never receives null.
            return thisRef.get<Number>(getKey())?.let { converter(it) } as ValueType
        }

        return thisRef.getRequired<Number>(getKey()) { thisRef.get<Number>(it) }?.let { converter(it) } as ValueType
    }
}
