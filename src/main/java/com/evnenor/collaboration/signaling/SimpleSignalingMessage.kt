package com.evnenor.collaboration.signaling

/**
 * Used for messages with no payload, where the ids may be null.
 */
class SimpleSignalingMessage(
    override val type: ISignalingMessage.Type,
    override val clientId: String?,
    override val clientName: String?,
    override val remoteId: String?
) : ISignalingMessage {

    override fun toJson() = super.toJson()
}
