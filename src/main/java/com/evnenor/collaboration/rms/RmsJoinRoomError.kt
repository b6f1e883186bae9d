/*
 * Mutable join error passed to onJoinRoomError, holding two numbers and an optional message.
 */
package com.evnenor.collaboration.rms

class RmsJoinRoomError(
    var code: Int,
    var maxRoomsPerUser: Int,
    var msg: String?
)
