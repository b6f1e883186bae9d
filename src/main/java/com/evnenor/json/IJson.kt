/*
 * Declares a mutable JSON node whose raw values, nested nodes and node lists are read and written
 * by key, and which serialises itself to a stream.
 */
package com.evnenor.json

import java.io.OutputStream

interface IJson {

    val map: Map<Any?, Any?>

    operator fun <T> get(key: Any): T?

    fun setValue(key: Any, value: Any?)

    fun getJsonList(key: Any): List<IJson>?

    fun setList(key: Any, value: List<IJson>?)

    fun getJson(key: Any): IJson?

    fun setJson(key: Any, value: IJson?)

    fun reportMissingKey(key: Any) {
        // Does nothing when assertConsumer is null.
        assertConsumer?.report("missing key: ${key}")
    }

    val assertConsumer: IJsonAssertConsumer?

    fun writeTo(output: OutputStream)

}
