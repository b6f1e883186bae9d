/*
 * Holds an optional URL pair and an input hash, and converts both to and from one flat map in
 * which the URL entries sit beside HASH_KEY. getMap writes only present values, and the map
 * constructor restores urls only when both URL keys exist.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class DataResidencyInfoObject(var urls: DataResidencyUrlObject?) {
    var inputDataHash: String? = null

    // Rebuilds the object from a map in the layout produced by getMap()
    constructor(map: Map<Any, Any>) : this(urls = null) {
        if (map.containsKey(DataResidencyUrlObject.API_KEY) && map.containsKey(DataResidencyUrlObject.DRIVE_KEY)) {
            // A value under any of the three keys that is not a String makes its cast throw a
            // ClassCastException.
            DataResidencyUrlObject("", "").apply {
                (map[DataResidencyUrlObject.API_KEY] as String?)?.let { api = it }
                (map[DataResidencyUrlObject.DRIVE_KEY] as String?)?.let { drive = it }
            }.also { urls = it }
        }
        (map[HASH_KEY] as String?)?.let { inputDataHash = it }
    }

    fun getMap(): MutableMap<Any, Any> =
        mutableMapOf<Any, Any>().apply {
            urls?.getMap().let { putAll(it ?: mapOf()) }
            inputDataHash?.let { put(HASH_KEY, it) }
        }

    override fun toString(): String = "DataResidencyInfoObject(urls=$urls, inputDataHash=$inputDataHash)"

    companion object {
        const val HASH_KEY = "HashKey"
    }
}
