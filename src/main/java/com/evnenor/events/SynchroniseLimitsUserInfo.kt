/*
 * Carries a single required integer under "Timeout", written to a hash map and read back with
 * toInt; the !! on the read throws when no value is found.
 */
package com.evnenor.events

import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class SynchroniseLimitsUserInfo(private val timeout: Int) : IUserInfo {

    override fun getMap(withDetails: Boolean) = hashMapOf<String, Any>().apply {
        this["Timeout"] = timeout
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): SynchroniseLimitsUserInfo =
            SynchroniseLimitsUserInfo(MessagePackExtractor().getInteger("Timeout", map)!!.toInt())
    }
}
