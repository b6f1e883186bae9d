/*
 * Signaling message for adding or removing one candidate, identified by candidateId, candidate
 * text and a numeric label. The Action passed to the constructor decides the message type, and
 * toJson() adds the three candidate fields to the base JSON from ISignalingMessage.
 */
package com.evnenor.collaboration.signaling

import com.evnenor.utility.EnumValueHelper
import org.json.simple.JSONObject

class SignalingMessageCandidate(
    action: Action,
    override val clientId: String,
    override val clientName: String,
    override val remoteId: String
): ISignalingMessage {
    var candidateId: String? = null
    var candidate: String? = null
    var label: Long = 0

    /**
     * Derived once from the constructor's action, so Add gives Type.Candidate and Remove gives
     * Type.RemoveCandidate.
     */
    override val type: ISignalingMessage.Type = action.type

    object JsonFields {
        const val id = "id"
        const val candidate = "candidate"
        const val label = "label"
    }

    override fun toJson(): JSONObject {
        val json = super.toJson()
        // The literal keys match the JsonFields constants. Null ids or candidates are still
        // written, as null values, and label is always written, 0 when unset.
        json["id"] = candidateId
        json["candidate"] = candidate
        json["label"] = label
        return json
    }

    enum class Action(internal val type: ISignalingMessage.Type) : EnumValueHelper.IEnum<ISignalingMessage.Type> {
        Add(ISignalingMessage.Type.Candidate),
        Remove(ISignalingMessage.Type.RemoveCandidate);

        override fun getValue() = type

        companion object {
            /**
             * Maps a message type back to its Action, so a received Type.RemoveCandidate gives
             * Remove.
             */
            private val helper = EnumValueHelper<ISignalingMessage.Type, Action>(values())

            @JvmStatic
            fun fromValue(value: ISignalingMessage.Type): Action? = helper.fromValue(value)
        }
    }
}
