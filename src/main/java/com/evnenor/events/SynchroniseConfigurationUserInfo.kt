/*
 * Carries a whole SessionConfiguration nested under "Configuration". getMap delegates to the
 * configuration's own map, and fromMap rebuilds the configuration field by field from that nested
 * map.
 */
package com.evnenor.events

import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class SynchroniseConfigurationUserInfo(internal val configuration: SessionConfiguration) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["Configuration"] = configuration.getMap(withDetails)
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): SynchroniseConfigurationUserInfo {
            val extractor = MessagePackExtractor()
            // Every field is read from this nested map, not the outer one. Each of the six reads
            // ends in !!, so any null read throws and a partial configuration cannot be read.
            val configuration = extractor.getMap("Configuration", map)!!
            // The arguments are positional, so their order must match SessionConfiguration's
            // constructor parameters.
            return SynchroniseConfigurationUserInfo(
                SessionConfiguration(
                    extractor.getBoolean("IsAskingQuestionsEnabled", configuration)!!,
                    extractor.getBoolean("IsEditModeFollowsHostEnabled", configuration)!!,
                    extractor.getBoolean("IsUnfollowingHostEnabled", configuration)!!,
                    extractor.getBoolean("IsVoiceChatEnabled", configuration)!!,
                    extractor.getBoolean("IsVoiceChatFollowsHostEnabled", configuration)!!,
                    PresetType.fromValue(extractor.getInteger("PresetType", configuration)!!.toInt())
                )
            )
        }
    }
}
