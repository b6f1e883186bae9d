package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IRoomDetailsResponse

import kotlinx.serialization.Serializable

/**
 * JSON keys match property names here, unlike RoomDetails' short names.
 */
@Serializable
data class RoomDetailsResponse(
    val roomId: Int,
    val wssDetails: RoomDetails
) : IRoomDetailsResponse
