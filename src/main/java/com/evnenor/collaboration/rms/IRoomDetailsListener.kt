/*
 * Callback that receives either a nullable room details response or an error message.
 */
package com.evnenor.collaboration.rms

interface IRoomDetailsListener {

    fun onRoomDetails(response: IRoomDetailsResponse?)

    fun onRoomDetailsError(message: String?)
}
