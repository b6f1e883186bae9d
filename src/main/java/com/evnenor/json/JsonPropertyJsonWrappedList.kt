package com.evnenor.json

import kotlin.reflect.KProperty

/**
 * Represents single [IJson] property. Uses [transform] method for transforming underlying [IJson] to its wrapped version
 * as [List] of [WrappedJson], each element of [List] is also wrapper of [IJson] see [IJsonWrapper], for more info about
 * what to do in case when underlying [List] is optional, see [optional].
 *
 * @param [WrappedJson] is type of wrapper of [IJson] property
 */
class JsonPropertyJsonWrappedList<WrappedJson : IJson>(
    val key: Any,
    private val transform: (IJson) -> WrappedJson,
    val optional: Boolean = false,
) : IJsonProperty<List<WrappedJson>?> {
    override fun getValue(thisRef: IJson, property: KProperty<*>): List<WrappedJson>? {
        val values = if (optional) thisRef.getJsonList(key)
        else thisRef.getRequired(key, thisRef::getJsonList)
        // A null list is returned as null; each element is wrapped separately through transform,
        // so the result keeps the stored order and length.
        return values?.map(transform)
    }

    override fun setValue(thisRef: IJson, property: KProperty<*>, value: List<WrappedJson>?) {
        // Stores the underlying map of each wrapper, so a null value clears the entry and elements
        // are never kept as wrappers.
        thisRef.setList(key, value)
    }
}
