/*
 * Extends a signaling join request with client metadata (platform, three versions, discover id,
 * user agent, flags and device id) and writes it into the base message's JSON. Callers set the
 * fields after construction, and toJson then adds each one under a "client_" key on top of what
 * the parent writes. Each version map goes through Gson to JSON text and is parsed back with
 * json-simple, so it is stored as a json-simple value.
 */
package com.evnenor.collab

import com.evnenor.collaboration.signaling.SignalingMessageJoinRequest
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCVersion
import com.evnenor.utility.CrashlyticsUtility
import com.google.gson.Gson
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser
import org.json.simple.parser.ParseException

/**
 * Only clientId, clientName and remoteId are copied from the given request, and every other field
 * starts at its default.
 */
class EESignalingMessageJoinRequest(request: SignalingMessageJoinRequest) :
    SignalingMessageJoinRequest(request.clientId, request.clientName, request.remoteId) {
    var userAgent: String? = null
    var deviceId: String? = null
    var platform = MCPlatformType.MCPlatformUnknown
    /**
     * All three version fields start out as the same shared defaultVersion instance, until they
     * are reassigned.
     */
    var appVersion = defaultVersion
    var modelVersion = defaultVersion
    var protocolVersion = defaultVersion
    /**
     * discoverId starts as an empty string, while userAgent and deviceId start null, and toJson
     * writes all three as they are.
     */
    var discoverId: String? = ""
    var flags = ArrayList<String>()

    override fun toJson(): JSONObject {
        val json = super.toJson()
        json["client_platform"] = platform.value
        // A ParseException only leaves this one key out of the message, and each version is tried
        // separately.
        try {
            json["client_app_version"] = parseJsonMap(appVersion.getMap(false))
        } catch (ignore: ParseException) {
        }
        try {
            json["client_model_version"] = parseJsonMap(modelVersion.getMap(false))
        } catch (ignore: ParseException) {
        }
        try {
            json["client_protocol_version"] = parseJsonMap(protocolVersion.getMap(false))
        } catch (ignore: ParseException) {
        }
        json["client_discover_id"] = discoverId
        json["client_user_agent"] = userAgent
        json["client_flags"] = flags
        json["client_device_id"] = deviceId
        return json
    }

    companion object {
        val defaultVersion = MCVersion()

        /**
         * Gson turns the map into JSON text, and JSONParser reads it back into json-simple types,
         * so nested values fit into the parent's JSONObject.
         */
        fun parseJsonMap(map: Map<*, *>): Any? {
            val parser = JSONParser()
            var gsonJson: String? = null
            try {
                gsonJson = Gson().toJson(map)
            } catch (e: IllegalArgumentException) {
                CrashlyticsUtility.logException(e)
            }
            return parser.parse(gsonJson)
        }
    }
}
