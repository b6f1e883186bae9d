/*
 * Signaling message that carries an SDP string as an offer or an answer. The Action given to the
 * constructor fixes the message type, and toJson() adds the sdp field to the base JSON from
 * ISignalingMessage.
 */
package com.evnenor.collaboration.signaling

import com.evnenor.utility.EnumValueHelper
import org.json.simple.JSONObject

class SignalingMessageOfferAnswer(
    action: Action,
    override val clientId: String,
    override val clientName: String,
    override val remoteId: String
) : ISignalingMessage {

    var sdp: String? = null

    object JsonFields {
        const val sdp = "sdp"
    }

    /**
     * Offer gives Type.Offer and Answer gives Type.Answer. The type never changes after
     * construction.
     */
    override val type = action.type

    override fun toJson(): JSONObject {
        val json = super.toJson()
        // Written even when sdp is still null, so the key is always present.
        json["sdp"] = sdp
        return json
    }

    /**
     * Each Action holds the message type it stands for. fromValue uses that link to turn a
     * received type back into an Action, and its result is nullable.
     */
    enum class Action(internal val type: ISignalingMessage.Type) : EnumValueHelper.IEnum<ISignalingMessage.Type> {
        Offer(ISignalingMessage.Type.Offer),
        Answer(ISignalingMessage.Type.Answer);

        override fun getValue(): ISignalingMessage.Type = type

        companion object {
            private val helper = EnumValueHelper<ISignalingMessage.Type, Action>(values())

            @JvmStatic
            fun fromValue(value: ISignalingMessage.Type): Action? = helper.fromValue(value)
        }
    }
}
