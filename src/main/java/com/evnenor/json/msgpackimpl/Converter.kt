package com.evnenor.json.msgpackimpl

import org.msgpack.value.Value

/**
 * Turns msgpack values into the plain maps, lists, strings and numbers that the JSON nodes hold.
 */
class Converter
{
    companion object
    {
        /**
         * A value that is not a map gives an empty map.
         */
        fun toMap(value: Value): MutableMap<Any?, Any?>
        {
            return (toObject(value) as? MutableMap<Any?, Any?>) ?: LinkedHashMap()
        }

        fun toObject(value: Value): Any?
        {
            return when
            {
                value.isNilValue -> null
                value.isBooleanValue -> value.asBooleanValue().boolean
                value.isIntegerValue -> value.asIntegerValue().toLong()
                value.isFloatValue -> value.asFloatValue().toDouble()
                value.isStringValue -> value.asStringValue().asString()
                value.isBinaryValue -> value.asBinaryValue().asByteArray()
                value.isArrayValue -> value.asArrayValue().list().mapTo(ArrayList()) { toObject(it) }
                value.isMapValue -> value.asMapValue().map().entries.associateTo(LinkedHashMap<Any?, Any?>()) { toObject(it.key) to toObject(it.value) }
                else -> value.toString()
            }
        }
    }
}
