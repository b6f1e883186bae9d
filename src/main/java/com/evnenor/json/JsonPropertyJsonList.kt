/*
 * Delegate for a list of nodes under a key, read through getJsonList and written with setList; a
 * missing required list is reported through getRequired, a missing optional one is not, and both
 * give null. Unlike the other delegates, optional has no default and must be passed.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

class JsonPropertyJsonList(
    val propertyKey: Any,
    val optional: Boolean,
): IJsonProperty<List<IJson>?> {

    open fun getKey() = propertyKey

    open fun isOptional() = optional

    @Suppress("unchecked_cast")
    override fun getValue(thisRef: IJson, property: KProperty<*>): List<IJson>? =
        if (isOptional()) {
            thisRef.getJsonList(getKey())
        } else {
            thisRef.getRequired(getKey(), thisRef::getJsonList) as List<IJson>?
        }

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: List<IJson>?) {
        thisRef.setList(getKey(), value)
    }

}
