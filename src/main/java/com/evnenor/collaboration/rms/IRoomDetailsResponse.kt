package com.evnenor.collaboration.rms

/**
 * Interface representing the response details of a room.
 */
interface IRoomDetailsResponse {

    /**
     * The identifier of the room.
     */
    val roomId: Int

    /**
     * Details of this room.
     */
    val wssDetails: IRoomDetails

}
