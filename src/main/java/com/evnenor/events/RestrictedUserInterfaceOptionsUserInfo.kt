/*
 * Has the same shape as the primary options holder, but options may be null. In that case getMap
 * leaves out the "Options" key, and fromMap passes a null read through unchanged.
 */
package com.evnenor.events

import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class RestrictedUserInterfaceOptionsUserInfo(internal val options: Int?) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        options?.let {
            this["Options"] = it
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): RestrictedUserInterfaceOptionsUserInfo =
            RestrictedUserInterfaceOptionsUserInfo(MessagePackExtractor().getInteger("Options", map)?.toInt())
    }
}
