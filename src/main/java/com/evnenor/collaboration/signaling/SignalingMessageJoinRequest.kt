/*
 * Join request message with no payload beyond the base ISignalingMessage JSON fields.
 */
package com.evnenor.collaboration.signaling

open class SignalingMessageJoinRequest(
    override val clientId: String,
    override val clientName: String,
    override val remoteId: String
) : ISignalingMessage {

    override val type = ISignalingMessage.Type.JoinRequest

    override fun toJson() = super.toJson()
}
