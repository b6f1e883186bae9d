/*
 * Pairs a numeric room id with that room's web socket details, serializable and exposed through
 * two response interfaces.
 */
package com.evnenor.collab.rms

import com.weltaren.animationscreen.collaboration.rms.IRoomDetailsResponse

import kotlinx.serialization.Serializable

@Serializable
data class RoomDetailsResponse(
    override val roomId: Int,
    override val wssDetails: RoomDetails
) : IRoomDetailsResponse, com.evnenor.collaboration.rms.IRoomDetailsResponse
