package com.evnenor.collaboration.signaling

/**
 * Used for messages with no payload; the factory builds it only when every id is present.
 */
class SimpleSignalingMessage(
    override val type: ISignalingMessage.Type,
    override val clientId: String,
    override val clientName: String,
    override val remoteId: String
) : ISignalingMessage {

    override fun toJson() = super.toJson()
}
