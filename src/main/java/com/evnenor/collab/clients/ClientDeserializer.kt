/*
 * Rebuilds a Client from a MessagePack map, reading the same keys that Client.getMap writes.
 * Missing or malformed fields fall back to defaults: color 0, an empty peerId and name, an unknown
 * platform, read-only permission and empty versions. Followed client, following info and user
 * agent stay null when they are absent.
 */
package com.evnenor.collab.clients

import MapValueLookup.WorkspaceManager
import android.graphics.Color
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCVersion
import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

internal class ClientDeserializer {
    private val extractor = MessagePackExtractor()

    fun deserialize(msgPack: Value) : Client {
        val value = msgPack.asMapValue().map()

        val colorString = extractor.getString("Color",value)
        // Color.parseColor reads six hex digits as an opaque color, so "12AB34" becomes
        // 0xFF12AB34. An unparsable string or a missing key gives 0.
        val color = if (colorString != null) try {
            Color.parseColor("#$colorString")
        } catch (e: IllegalArgumentException) {
            0
        } else 0

        val peerId = extractor.getString("PeerId",value)?:""
        val appVersion = readVersion("AppVersion",value)?:MCVersion()
        val protocolVersion = readVersion("ProtocolVersion",value)?:MCVersion()
        val modelVersion = readVersion("ModelVersion",value)?:MCVersion()

        val platform = extractor.getInteger("Platform",value)?.let { MCPlatformType.FromInteger(it.toInt()) } ?: MCPlatformType.MCPlatformUnknown
        val client = Client(peerId, color, appVersion,protocolVersion,modelVersion,platform)
        client.name = extractor.getString("Name",value)?:""
        // A missing DiscoverId becomes "" rather than null, so getMap still writes that key.
        client.discoverId = extractor.getString("DiscoverId",value)?:""
        client.permissionType = extractor.getInteger("PermissionType",value)?.let { PermissionType.fromValue(it.toInt()) } ?: PermissionType.Readonly
        client.audioTrackEnabled = extractor.getBoolean("AudioTrackEnabled",value)?:false
        client.videoTrackEnabled = extractor.getBoolean("VideoTrackEnabled",value)?:false
        client.followedClientId = extractor.getString("FollowedClientId",value)
        client.followingInfo = readFollowingInfo(value)
        client.isOwner = extractor.getBoolean("IsOwner",value)?:false
        client.userAgent = (WorkspaceManager.lookup("UserAgent", value) as? Value)?.asStringValue()?.asString()

        // Only an array value is read; anything else leaves the list empty. Either way,
        // client.flags is set to a non-null list.
        val flagsArray = (WorkspaceManager.lookup("Flags", value) as? Value)?.takeIf { it.isArrayValue }?.asArrayValue()?.asArrayValue()
        val flags = ArrayList<String>()
        flagsArray?.forEach{ flagMsgPack ->
            try{
                // A non-string element throws and is skipped after its stack trace is printed, and
                // the other flags are kept.
                flags.add(flagMsgPack.asStringValue().toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        client.flags = flags
        return client
    }


    fun readFollowingInfo(map: Map<Value,Value>): FollowingInfo? {
        // Returns null unless FollowingInfo is present as a map. Inside it, s defaults to "", and
        // each of x, y, w and h is applied to the rect only when present.
        val followingInfo = (WorkspaceManager.lookup("FollowingInfo", map) as? Value)?.takeIf { it.isMapValue}?.asMapValue()?.map()?:return null
        val s = extractor.getString("s",followingInfo)?:""
        val rect = MCRect()
        extractor.getFloat("x",followingInfo)?.let { rect.setLeft(it.toFloat()) }
        extractor.getFloat("y",followingInfo)?.let { rect.setTop(it.toFloat()) }
        extractor.getFloat("w",followingInfo)?.let { rect.mSize.mWidth = it.toFloat() }
        extractor.getFloat("h",followingInfo)?.let { rect.mSize.mHeight = it.toFloat() }
        return FollowingInfo(s, rect)
    }

    /**
     * Null when the key is missing or not a Value, in which case callers use MCVersion().
     */
    private fun readVersion(key: String, map: Map<Value,Value>): MCVersion? = (WorkspaceManager.lookup(key, map) as? Value)?.let{
                    MCVersion(it)
    }
}
