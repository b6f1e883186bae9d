/*
 * Service contract for looking up a room by its code, answering through a listener.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IRmsService {
    fun roomDetails(roomCode: String, listener: IRoomDetailsListener)
}
