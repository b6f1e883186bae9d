/*
 * Wraps a mutable map as a JSON object. Nested objects and list elements are returned as new JSON
 * views over the same inner maps, so edits through them change the parent. writeTo serializes the
 * whole map as JSON text.
 */
package com.evnenor.json.jsonimpl

import com.evnenor.json.IJson
import com.evnenor.json.IJsonAssertConsumer
import org.json.simple.JSONObject
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter

internal open class JSON(
    override val map: MutableMap<Any?, Any?> = JSONObject(),
    override val assertConsumer: IJsonAssertConsumer? = null
) : IJson {

    /**
     * Shares the other object's map, so changes through either instance affect both.
     */
    constructor(other: JSON, assertConsumer: IJsonAssertConsumer?) : this(other.map, assertConsumer)

    val jsonObject: Map<Any?, Any?> = map

    override fun setValue(key: Any, value: Any?) {
        map[key] = value
    }

    override operator fun <T> get(key: Any): T? {
        return map[key] as T?
    }

    override fun equals(other: Any?): Boolean = other is JSON && other.map == map
    override fun hashCode(): Int = map.hashCode()

    /**
     * Every list element must be a map; a non-map element makes the cast throw.
     */
    override fun getJsonList(key: Any): List<IJson>? =
        (map[key] as? List<*>)
            ?.map { JSON(it as MutableMap<Any?, Any?>, assertConsumer) }

    /**
     * Stores the wrappers' underlying maps rather than the wrappers themselves.
     */
    override fun setList(key: Any, value: List<IJson>?) {
        map[key] = value?.map { it.map }
    }

    override fun getJson(key: Any): IJson? {
        return (map[key] as? MutableMap<Any?, Any?>)?.let { JSON(it, assertConsumer) }
    }

    override fun setJson(key: Any, value: IJson?) {
        map[key] = value?.map
    }

    /**
     * The writer is flushed but not closed, so the caller's output stream stays open.
     */
    override fun writeTo(output: OutputStream) {
        BufferedWriter(OutputStreamWriter(output)).apply {
            try {
                write(JSONObject(map).toJSONString())
            } finally {
                flush()
            }
        }
    }
}
