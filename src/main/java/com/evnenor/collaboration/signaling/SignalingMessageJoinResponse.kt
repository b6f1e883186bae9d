/*
 * Reply to a join request that carries success as a result string and an optional reason, both
 * added to the base JSON.
 */
package com.evnenor.collaboration.signaling

import org.json.simple.JSONObject

open class SignalingMessageJoinResponse(
    override val clientId: String,
    override val clientName: String,
    override val remoteId: String
) : ISignalingMessage {

    var success: Boolean = false
    var reason: String? = null

    override val type = ISignalingMessage.Type.JoinResponse

    override fun toJson(): JSONObject {
        val json = super.toJson()
        // The boolean is sent as the enum's name, so success = true writes "OK" and false writes
        // "NOK". A null reason is still written under its key.
        json["result"] = (if (success) Result.OK else Result.NOK).name
        json["reason"] = reason
        return json
    }

    enum class Result {
        OK,
        NOK
    }

    object JsonFields {
        const val result = "result"
        const val reason = "reason"
    }

}
