/*
 * Wraps a single required integer of interface options, written under "Options" and read back from
 * the same key.
 */
package com.evnenor.events

import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class PrimaryUserInterfaceOptionsUserInfo(internal val options: Int) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["Options"] = options
    }

    companion object {
        /**
         * fromMap throws a NullPointerException when the extractor yields no "Options" integer.
         */
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): PrimaryUserInterfaceOptionsUserInfo =
            PrimaryUserInterfaceOptionsUserInfo(MessagePackExtractor().getInteger("Options", map)!!.toInt())
    }
}
