/*
 * Callback pair for a join attempt: a nullable response on success, or an RmsJoinRoomError.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IJoinRoomListener {
    fun onJoinSuccess(response: IJoinRoomResponse?)
    fun onJoinError(error: RmsJoinRoomError)
}
