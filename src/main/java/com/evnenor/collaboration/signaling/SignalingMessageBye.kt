/*
 * Bye signaling message with an optional reason, which handleIncoming sets from the "reason" field
 * when present.
 */
package com.evnenor.collaboration.signaling

class SignalingMessageBye(override val clientId: String, override val clientName: String, override val remoteId: String):
    ISignalingMessage
{
    override val type = ISignalingMessage.Type.Bye
    var reason: String? = null

    companion object
    {
        object JsonFields
        {
            const val reason = "reason"
        }
    }
}
