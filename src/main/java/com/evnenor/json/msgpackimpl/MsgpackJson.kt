/*
 * Adapts a msgpack value to the IJson interface. The constructor converts the value once into a
 * plain map and wraps that map in a JSON node. Every member then forwards to that node, so reads,
 * writes and output act on the converted copy.
 */
package com.evnenor.json.msgpackimpl

import com.evnenor.json.IJson
import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.json.jsonimpl.JSON
import org.msgpack.value.Value

import java.io.OutputStream

class MsgpackJson : IJson
{
    lateinit var delegate:IJson

    constructor(value: Value)
    {
        // A msgpack value that is not a map becomes an empty map, so the node starts with no keys.
        delegate = JSON(Converter.toMap(value))
    }

    override fun <T> get(key: Any): T?
    {
        return delegate.get<T>(key)
    }

    override val map: Map<Any?, Any?>
        get() = delegate.map

    override fun getJsonList(key: Any): List<IJson>?
    {
        return delegate.getJsonList(key)
    }

    override fun setValue(key: Any, value: Any?)
    {
        delegate.setValue(key,value)
    }

    override fun setList(key: Any, value: List<IJson>?)
    {
        delegate.setList(key, value)
    }

    override val assertConsumer: IJsonAssertConsumer?
        get() = delegate.assertConsumer

    override fun getJson(key: Any): IJson?
    {
        return delegate.getJson(key)
    }

    override fun setJson(key: Any, value: IJson?)
    {
        delegate.setJson(key, value)
    }

    override fun reportMissingKey(key: Any)
    {
        delegate.reportMissingKey(key)
    }

    override fun writeTo(stream: OutputStream)
    {
        delegate.writeTo(stream)
    }
}
