/*
 * Callback that receives either a nullable join response or an RmsJoinRoomError.
 */
package com.evnenor.collaboration.rms

interface IJoinRoomListener {

    fun onJoinRoom(response: IJoinRoomResponse?)

    fun onJoinRoomError(error: RmsJoinRoomError)
}
