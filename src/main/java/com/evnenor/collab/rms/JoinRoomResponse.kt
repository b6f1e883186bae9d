package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IJoinRoomResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JoinRoomResponse(
    @SerialName("rid")
    var roomId: String? = null,
    val code: String,
    val userToken: String?,
    val socketUrl: String,
    val iceServers: List<IceServer>,
    val wssDetails: RoomDetails
) : IJoinRoomResponse {
    /**
     * A missing username or credential decodes as null; urls must be present.
     */
    @Serializable
    class IceServer(
        val urls: List<String>,
        val username: String?,
        val credential: String?
    ) : IJoinRoomResponse.IIceServer
}
