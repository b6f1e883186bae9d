/*
 * Delegate for a raw value under a string key. Optional properties read the key directly; required
 * ones go through getRequired, which also reports an absent value to the node's assert consumer.
 * Both return null when absent.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

open class JsonProperty<ValueType>(
    val propertyKey: String,
    val optional: Boolean = false,
) : IJsonProperty<ValueType> {

    open fun getKey() = propertyKey

    open fun isOptional() = optional

    @Suppress("unchecked_cast", "MemberVisibilityCanBePrivate")
    override fun getValue(thisRef: IJson, property: KProperty<*>): ValueType =
        if (isOptional()) {
            // The cast is unchecked because of type erasure, so a stored value of the wrong type
            // fails only where the result is used.
            thisRef.get<Any>(getKey()) as ValueType
        } else {
            thisRef.getRequired<Any>(getKey()) { thisRef.get<Any>(it) } as ValueType
        }

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: ValueType) {
        thisRef.setValue(getKey(), value)
    }

}
