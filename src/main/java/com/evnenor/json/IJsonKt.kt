package com.evnenor.json

/**
 * Returns the getter's value, or reports the missing key and returns null; it never throws.
 */
fun <Value : Any> IJson.getRequired(key: Any, getter: (Any) -> Value?): Value? {
    return getter(key) ?: reportMissingKey(key).let { null }
}

/**
 * A copy of the node's entries as a plain map, for the model constructors that read maps.
 */
fun IJson.toMap(): Map<Any?, Any?> = LinkedHashMap(map)
