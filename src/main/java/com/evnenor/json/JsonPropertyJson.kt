/*
 * Delegate for a nested node under a key of any type; a required read that finds nothing reports
 * the key through getRequired, an optional one does not, and both return null. Writes store the
 * node, or null, under the same key.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

class JsonPropertyJson(
    val propertyKey: Any,
    val optional: Boolean = false,
): IJsonProperty<IJson?> {

    open fun getKey() = propertyKey

    open fun isOptional() = optional

    override fun getValue(thisRef: IJson, property: KProperty<*>): IJson? {
        val json = if (isOptional()) {
            thisRef.getJson(getKey())
        } else {
            thisRef.getRequired(getKey(), thisRef::getJson)
        }
        return json
    }

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: IJson?) {
        thisRef.setJson(getKey(), value)
    }

}
