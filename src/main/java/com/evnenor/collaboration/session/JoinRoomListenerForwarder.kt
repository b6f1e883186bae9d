/*
 * Relays join-room results and errors to the wrapped IJoinRoomListener. Each call goes through
 * forward, so it runs on the executor and is skipped once closed is set.
 */
package com.evnenor.collaboration.session

import com.evnenor.collaboration.rms.IJoinRoomListener
import com.evnenor.collaboration.rms.IJoinRoomResponse
import com.evnenor.collaboration.rms.RmsJoinRoomError
import com.evnenor.utility.ExecutorService

class JoinRoomListenerForwarder(executor: ExecutorService, private val listener: IJoinRoomListener): ExecutorForwarder(executor), IJoinRoomListener
{
    override fun onJoinRoom(response: IJoinRoomResponse?) = forward { listener.onJoinRoom(response) }
    override fun onJoinRoomError(error: RmsJoinRoomError) = forward { listener.onJoinRoomError(error) }
}
