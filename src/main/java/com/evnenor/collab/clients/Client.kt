/*
 * Describes a remote collaboration peer. Its identity and versions are fixed at construction,
 * while name, permission, media flags and following target change during the session. getMap turns
 * the client into an insertion-ordered map for IMapObject and writes optional keys only when they
 * are set. Identity is the peerId compared without case, and equals, hashCode and isFollowedBy all
 * follow that rule.
 */
package com.evnenor.collab.clients

import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCVersion
import org.json.simple.JSONArray

/**
 * A class that represents a remote client
 */
open class Client constructor(peerId: String, color: Int,
                              appVersion: MCVersion, protocolVersion: MCVersion, modelVersion: MCVersion,
                              platform: MCPlatformType) : IMapObject {
    val peerId: String
    val color: Int
    val appVersion: MCVersion
    val protocolVersion: MCVersion
    val modelVersion: MCVersion
    val platform: MCPlatformType

    /**
     * Must be assigned before getMap or toString is called, because both read it and it throws
     * while uninitialized.
     */
    lateinit var name: String
    var discoverId: String? = null
    /**
     * New clients start read-only, and only Master makes isHost true.
     */
    var permissionType: PermissionType = PermissionType.Readonly

    var audioTrackEnabled = false
    var videoTrackEnabled = false
    var isOwner = false

    /**
     * A non-null value makes isFollowing true, and isFollowedBy compares against it.
     */
    var followedClientId: String? = null
    var followingInfo: FollowingInfo? = null

    var userAgent: String? = null
    var flags: ArrayList<String>? = null

    val isFollowing: Boolean
        get() = followedClientId != null

    val isHost: Boolean
        get() = permissionType == PermissionType.Master

    init {
        this.peerId = peerId
        this.color = color
        this.appVersion = appVersion
        this.protocolVersion = protocolVersion
        this.modelVersion = modelVersion
        this.platform = platform
    }

    override fun getMap(flag: Boolean): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        map["PeerId"] = peerId
        // Drops the alpha byte and writes six uppercase hex digits, so 0xFF12AB34 gives "12AB34".
        map["Color"] = String.format("%06X", 0xFFFFFF and color)
        map["AppVersion"] = appVersion.getMap(flag)
        map["ProtocolVersion"] = protocolVersion.getMap(flag)
        map["ModelVersion"] = modelVersion.getMap(flag)
        map["Platform"] = platform.value
        map["AudioTrackEnabled"] = audioTrackEnabled
        map["VideoTrackEnabled"] = videoTrackEnabled
        map["IsOwner"] = isOwner
        map["PermissionType"] = permissionType.value
        map["Name"] = name
        // Null optional fields are left out of the map rather than written as nulls.
        if (discoverId != null) {
            map["DiscoverId"] = discoverId!!
        }
        if (followedClientId != null) {
            map["FollowedClientId"] = followedClientId!!
        }
        if (followingInfo != null) {
            map["FollowingInfo"] = followingInfo!!.getMap(flag)
        }
        if (flags != null) {
            // A null flags list writes no key, and an empty list writes an empty JSON array.
            val jsonArray: JSONArray = JSONArray()
            for (flagValue in flags!!) {
                jsonArray.add(flagValue)
            }
            map["Flags"] = jsonArray
        }
        return map
    }

    /**
     * Clients match by peerId ignoring case, and hashCode below ignores case too, so "AB" and
     * "ab" are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        return if (other is Client)
            peerId.equals(other.peerId, ignoreCase = true) else false

    }

    override fun hashCode(): Int {
        // Lowercasing the peerId keeps clients that are equal ignoring case hashing alike.
        return peerId.lowercase().hashCode()
    }

    /**
     * True when this client's followedClientId names the other client's peerId, ignoring case. A
     * client that follows nobody returns false.
     */
    fun isFollowedBy(other: Client): Boolean {
        return followedClientId != null &&
                followedClientId!!.equals(other.peerId, ignoreCase = true)
    }

    override fun toString(): String {
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        map["id"] = peerId
        map["name"] = name
        // Unset values print as "empty", "nobody" or "none" instead of null.
        map["discoverId"] = if (discoverId != null) discoverId!! else "empty"
        map["isHost"] = if (isHost) "true" else "false"
        map["follows"] = if (followedClientId != null) followedClientId!! else "nobody"
        map["followingInfo"] = if (followingInfo != null) followingInfo.toString() else "none"
        map["isAudioTrackEnabled"] = audioTrackEnabled.toString()
        return map.toString()
    }

    companion object
}
