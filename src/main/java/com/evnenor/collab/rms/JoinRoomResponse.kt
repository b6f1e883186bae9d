/*
 * Decoded server reply for creating or joining a room, holding the room code, user token, socket
 * URL, ICE servers and room details. It implements two IJoinRoomResponse interfaces from different
 * packages, so one object can be handed to code expecting either. The room id is read from the
 * JSON key "rid" and is the only property with a default, so it may be missing from the payload.
 */
package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IJoinRoomResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JoinRoomResponse(
    @SerialName("rid")
    override var roomId: String? = null,
    override val code: String,
    override val userToken: String?,
    override val socketUrl: String,
    override val iceServers: List<IceServer>,
    override val wssDetails: RoomDetails
) : IJoinRoomResponse, com.evnenor.collaboration.rms.IJoinRoomResponse {
    /**
     * One ICE server entry, with its URL list and optional username and credential, satisfying the
     * nested interface of both response types.
     */
    @Serializable
    class IceServer(
        override val urls: List<String>,
        override val username: String?,
        override val credential: String?
    ) : IJoinRoomResponse.IIceServer, com.evnenor.collaboration.rms.IJoinRoomResponse.IIceServer
}
