package com.evnenor.utility

import org.msgpack.value.Value
import org.msgpack.value.ValueFactory

/**
 * Typed reads of the values stored under string keys of a MessagePack map; a missing key or a
 * value of another type gives null.
 */
class MessagePackExtractor {

    fun getString(key: String, map: Map<Value, Value>): String? =
        lookup(key, map)?.takeIf { it.isStringValue }?.asStringValue()?.asString()

    fun getInteger(key: String, map: Map<Value, Value>): Long? =
        lookup(key, map)?.takeIf { it.isIntegerValue }?.asIntegerValue()?.toLong()

    fun getBoolean(key: String, map: Map<Value, Value>): Boolean? =
        lookup(key, map)?.takeIf { it.isBooleanValue }?.asBooleanValue()?.boolean

    fun getFloat(key: String, map: Map<Value, Value>): Double? =
        lookup(key, map)?.takeIf { it.isNumberValue }?.asNumberValue()?.toDouble()

    fun getBinary(key: String, map: Map<Value, Value>): kotlin.ByteArray? =
        lookup(key, map)?.takeIf { it.isBinaryValue }?.asBinaryValue()?.asByteArray()

    fun getMap(key: String, map: Map<Value, Value>): Map<Value, Value>? =
        lookup(key, map)?.takeIf { it.isMapValue }?.asMapValue()?.map()

    /**
     * The value itself, for readers that take a MessagePack value; null only when the key is missing.
     */
    fun getValue(key: String, map: Map<Value, Value>): Value? = lookup(key, map)

    private fun lookup(key: String, map: Map<Value, Value>): Value? = map[ValueFactory.newString(key)]
}
