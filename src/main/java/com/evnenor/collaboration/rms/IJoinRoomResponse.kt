/*
 * Describes what a join returns: servers, room details, code, socket address and an optional
 * token.
 */
package com.evnenor.collaboration.rms

interface IJoinRoomResponse {

    val iceServers: List<IIceServer>

    val wssDetails: IRoomDetails

    val code: String

    var roomId: String?

    val socketUrl: String

    val userToken: String?

    interface IIceServer {
        // One server may offer several URLs.
        val urls: List<String>
        val username: String?
        val credential: String?
    }
}
