/*
 * Turns the raw token string from the service into one of five result kinds: either of two fixed
 * sentinel strings, a JSON success with code and device id, a JSON failure with error details, or
 * Malformed for anything else. Parsing never throws; each error is logged and mapped to Malformed
 * carrying the raw input.
 */
package com.weltaren.common.pas.communication

import com.evnenor.sources.appJson
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

sealed class PasAuthCodeResult {
    data class Success(val code: String, val deviceId: String, val isEntitled: Boolean) : PasAuthCodeResult()
    data class Failure(val errorCode: String?, val message: String?) : PasAuthCodeResult()
    object Pending : PasAuthCodeResult()
    object NoEeEntitlement : PasAuthCodeResult()
    data class Malformed(val raw: String?) : PasAuthCodeResult()

    companion object {
        fun parse(raw: String?): PasAuthCodeResult {
            return when {
                raw.isNullOrBlank() -> Malformed(raw)
                raw == "PENDING" -> Pending
                raw == "NO_EE_ENTITLEMENT" -> NoEeEntitlement
                else -> try {
                    parseResponse(appJson().parseToJsonElement(raw).jsonObject)
                } catch (e: Throwable) {
                    SentryLogcatAdapter.w("PasAuthCodeResult", "Failed to parse PAS auth code response", e)
                    Malformed(raw)
                }
            }
        }

        /**
         * A missing or non-true success falls to Failure; a non-boolean success, or a code field
         * that is not an object in the failure branch, throws and parse returns Malformed.
         * Example: {"success":false,"code":{"errorCode":"E1","message":"m"}} gives Failure("E1",
         * "m").
         */
        private fun parseResponse(json: JsonObject): PasAuthCodeResult {
            val success = json["success"]?.jsonPrimitive?.boolean
            return if (success == true) {
                val code = json["code"]?.jsonPrimitive?.contentOrNull
                val deviceId = json["deviceId"]?.jsonPrimitive?.contentOrNull
                // isEntitled is false unless the field is exactly the boolean true; a success
                // without a non-blank code and deviceId is Malformed.
                val isEntitled = json["isEntitled"]?.jsonPrimitive?.booleanOrNull == true
                if (code.isNullOrBlank() || deviceId.isNullOrBlank()) {
                    Malformed(json.toString())
                } else {
                    Success(code, deviceId, isEntitled)
                }
            } else {
                val errObj = json["code"]?.jsonObject
                Failure(
                    errObj?.get("errorCode")?.jsonPrimitive?.contentOrNull,
                    errObj?.get("message")?.jsonPrimitive?.contentOrNull
                )
            }
        }
    }
}
