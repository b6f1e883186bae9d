/*
 * Defines the common shape of a signaling message: its type, clientId, clientName and remoteId,
 * plus a default toJson that writes those four under the keys in JsonFields. The Type enum pairs
 * each message kind with its wire string. Type.fromValue resolves such a string back to a constant
 * through EnumValueHelper.
 */
package com.evnenor.collaboration.signaling

import com.evnenor.utility.EnumValueHelper
import org.json.simple.JSONObject

interface ISignalingMessage
{
    enum class Type(private val value: String):EnumValueHelper.IEnum<String>
    {
        Candidate("candidate"),
        RemoveCandidate("remove_candidate"),
        Offer("offer"),
        Answer("answer"),
        Bye("bye"),
        JoinRequest("join_request"),
        JoinResponse("join_response");

        override fun getValue(): String = value

        companion object
        {
            private val helper:EnumValueHelper<String, Type> = EnumValueHelper(values())

            @JvmStatic
            fun fromValue(value:String): Type
            {
                return helper.fromValue(value)
            }
        }
    }

val type: Type
val clientId: String
val remoteId: String
val clientName: String

fun toJson():JSONObject
    {
        val json = JSONObject()
        // The type is written as its wire string, for example Type.RemoveCandidate becomes
        // "remove_candidate".
        json[JsonFields.type] = type.getValue()
        json[JsonFields.clientId] = clientId
        json[JsonFields.clientName] = clientName
        json[JsonFields.remoteId] = remoteId
        return json
    }

    companion object
    {
        object JsonFields
        {
            const val type: String = "type"
            const val clientId: String = "clientId"
            const val remoteId: String = "remoteId"
            const val clientName: String = "clientName"
        }
    }
}
