package com.evnenor.json.msgpackimpl

import com.evnenor.json.IJson
import com.evnenor.json.IJsonAssertConsumer

import java.io.OutputStream

/**
 * Forwards every IJson call to delegate and adds no logic of its own.
 */
class MsgpackJson : IJson
{
    // Must be assigned before any call; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var delegate:IJson

    override fun get(key: Any): Any
    {
        return delegate[key]
    }

    override fun getMap(): Map<*, *>?
    {
        return delegate.getMap()
    }

    override fun getList(key: Any): List<*>
    {
        return delegate.getList(key)
    }

    override fun setValue(key: Any, value: Any?)
    {
        delegate.setValue(key,value)
    }

    override fun setList(key: Any, value: List<*>)
    {
        delegate.setList(key, value)
    }

    override fun getAssertConsumer(): IJsonAssertConsumer
    {
        return delegate.getAssertConsumer()
    }

    override fun getJson(key: Any): IJson
    {
        return delegate.getJson(key)
    }

    override fun setJson(key: Any, value: IJson)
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
