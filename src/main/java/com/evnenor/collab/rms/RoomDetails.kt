package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IRoomDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Room details of the web socket server
 */
@Serializable
class RoomDetails constructor(
    @SerialName("t") val title: String,
    @SerialName("d") val creationDate: String,
    @SerialName("a") val allowStoringProject: Int,
    @SerialName("ac") val audioCollaboration: Int,
    @SerialName("rid") var roomId: String? = null,
    @SerialName("mp") var masterPlatform: Int? = null,
    @SerialName("av") var appVersion: String? = null,
    @SerialName("pv") var protocolVersion: String? = null,
    @SerialName("mv") var modelVersion: String? = null,
    @SerialName("m") var masterName: String? = null,
    @SerialName("uid") var masterId: String? = null,
    @SerialName("f") var flags: List<String> = ArrayList(),
) : IRoomDetails
