/*
 * Asks for an audio or video track to be turned on or off, optionally for one peer, and converts
 * that request to and from a map. The track type is stored as its integer code through the nested
 * enum, and PeerID is written only when present.
 */
package com.evnenor.events

import com.evnenor.utility.EnumValueHelper
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class SetMediaTrackEnabledUserInfo(
    val mediaTrackType: MediaTrackType,
    private val enabled: Boolean,
    private val peerId: String?
) : IUserInfo {

    override fun getMap(withDetails: Boolean) = hashMapOf<String, Any>().apply {
        this["MediaTrackType"] = mediaTrackType.getValue()
        this["Enabled"] = enabled
        peerId?.let {
            this["PeerID"] = it
        }
    }

    /**
     * Codes 0 and 1 map to Audio and Video; fromValue resolves a code through an EnumValueHelper
     * built from all entries.
     */
    enum class MediaTrackType(private val value: Int) : EnumValueHelper.IEnum<Int> {
        Audio(0),
        Video(1);

        override fun getValue(): Int = value

        companion object {
            private val helper = EnumValueHelper<Int, MediaTrackType>(values())

            @JvmStatic
            fun fromValue(value: Int): MediaTrackType {
                return helper.fromValue(value)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): SetMediaTrackEnabledUserInfo {
            // MediaTrackType and Enabled are required, so the !! throws when either read is null;
            // PeerID may come back null.
            val extractor = MessagePackExtractor()
            return SetMediaTrackEnabledUserInfo(
                MediaTrackType.fromValue(extractor.getInteger("MediaTrackType", map)!!.toInt()),
                extractor.getBoolean("Enabled", map)!!,
                extractor.getString("PeerID", map)
            )
        }
    }
}
