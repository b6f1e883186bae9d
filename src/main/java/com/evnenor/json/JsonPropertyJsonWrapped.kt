/*
 * Delegate that reads a nested node and passes it to wrapper for a typed view; the wrapper runs on
 * every read and is skipped when the node is absent. Writes store the wrapped value directly,
 * since it is itself an IJson.
 */
package com.evnenor.json

import kotlin.reflect.KProperty

class JsonPropertyJsonWrapped<WrappedJson: IJson>(
    val propertyKey: Any,
    val wrapper: (IJson) -> WrappedJson,
    val optional: Boolean = false,
) : IJsonProperty<WrappedJson?> {

    open fun getKey() = propertyKey

    open fun isOptional() = optional

    override fun getValue(thisRef: IJson, property: KProperty<*>) =
        if (isOptional()) {
            thisRef.getJson(getKey())
        } else {
            // A missing required key is reported here before the null result skips the wrapper.
            thisRef.getRequired(getKey(), thisRef::getJson)
        }?.let(wrapper)

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: WrappedJson?) {
        thisRef.setJson(getKey(), value)
    }

}
