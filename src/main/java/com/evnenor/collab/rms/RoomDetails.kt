/*
 * Describes a room on the web socket server as a serializable record whose fields travel under
 * short wire names, shared through two room-details interfaces. Integer wire flags become booleans
 * by comparing with 1, and the map getter rebuilds the short keys with every value as text.
 */
package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IRoomDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Room details of the web socket server
 */
@Serializable
class RoomDetails constructor(
    @SerialName("t") override val title: String,
    @SerialName("d") val creationDate: String,
    @SerialName("a") val allowStoringProject: Int,
    @SerialName("ac") val audioCollaboration: Int,
    @SerialName("rid") override var roomId: String? = null,
    @SerialName("mp") override var masterPlatform: Int? = null,
    @SerialName("av") override var appVersion: String? = null,
    @SerialName("pv") override var protocolVersion: String? = null,
    @SerialName("mv") override var modelVersion: String? = null,
    @SerialName("m") override var masterName: String? = null,
    @SerialName("uid") override var masterId: String? = null,
    @SerialName("f") override var flags: List<String> = ArrayList(),
) : IRoomDetails, com.evnenor.collaboration.rms.IRoomDetails {
    // The wire flags are numbers, 1 meaning on.
    override val allowsStoringProject: Boolean
        get() = allowStoringProject == 1

    /**
     * Any value other than 1 reads as off, so both 0 and 2 give false.
     */
    override val audioCollaborationEnabled: Boolean
        get() = audioCollaboration == 1

    /**
     * The details under their wire names, as the signalling server's register command takes them;
     * fields not set are left out.
     */
    override val map: Map<String, String>
        get() {
            // A LinkedHashMap keeps insertion order, so the four required keys always come first,
            // then the optional ones in the order added below.
            val map = LinkedHashMap<String, String>()
            map["t"] = title
            map["d"] = creationDate
            // Integers go in as their decimal text, so 1 becomes "1".
            map["a"] = allowStoringProject.toString()
            map["ac"] = audioCollaboration.toString()
            // With only roomId "r1" set among the optional fields, the map holds five entries.
            roomId?.let { map["rid"] = it }
            masterPlatform?.let { map["mp"] = it.toString() }
            appVersion?.let { map["av"] = it }
            protocolVersion?.let { map["pv"] = it }
            modelVersion?.let { map["mv"] = it }
            masterName?.let { map["m"] = it }
            masterId?.let { map["uid"] = it }
            // Each read builds a fresh map, so a caller's copy never reflects later changes to the
            // var fields.
            return map
        }
}
