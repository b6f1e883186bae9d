/*
 * Builds a typed list from a parsed JSON array, keeping only the object elements as JSON wrappers.
 */
package com.evnenor.json.jsonimpl

import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.json.JsonList
import org.json.simple.JSONArray
import org.json.simple.JSONObject

internal class JSONList(
    private val array: JSONArray,
    assertConsumer: IJsonAssertConsumer? = null
) : JsonList<JSON>(array.toList(), assertConsumer) {
    companion object {
        private fun JSONArray.toList(): List<JSON> {
            val result = mutableListOf<JSON>()
            for (i in 0 until size) {
                // Elements that are not objects are skipped, so an array holding an object, a
                // number and another object yields two entries.
                when (val obj = get(i)) {
                    is JSONObject -> result.add(JSON(obj))
                }
            }
            return result
        }
    }
}
