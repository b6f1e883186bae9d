/*
 * JSON-decodable join failure; generic failures build it with maxRoomsPerUser set to -1.
 */
package com.weltaren.animationscreen.collaboration.rms

import kotlinx.serialization.Serializable

@Serializable
class RmsJoinRoomError(
    var code: Int,
    var maxRoomsPerUser: Int,
    var msg: String?
)
