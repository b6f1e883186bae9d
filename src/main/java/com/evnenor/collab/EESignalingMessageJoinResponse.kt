/*
 * Adds optional cloud storage settings to a signaling join response, read from the "s3" object of
 * the raw join JSON. The parent's ids, reason and success are carried over, and cloudSettings is
 * built once during init.
 */
package com.evnenor.collab

import com.evnenor.collab.cloudstorage.CloudStorageSettings
import com.evnenor.collaboration.signaling.SignalingMessageJoinResponse
import org.json.simple.JSONObject

class EESignalingMessageJoinResponse(response: SignalingMessageJoinResponse,
    joinResponse: JSONObject
) :
    SignalingMessageJoinResponse(response.clientId, response.clientName, response.remoteId) {

    val cloudSettings: CloudStorageSettings?

    init {
        // The super constructor takes only the three ids, so reason and success are copied here.
        reason = response.reason
        success = response.success
        // If "s3" is missing or is not a map, cloudSettings is null. Once it is present, every key
        // read below must exist with the cast type, or the cast throws and construction fails.
        cloudSettings = (joinResponse["s3"] as? Map<*, *>)?.run {
            val bucketName = this["bucketName"] as String
            val credentials = this["credentials"] as Map<*, *>
            val accessKey = credentials["accessKey"] as String
            val secretKey = credentials["secretKey"] as String
            val sessionToken = credentials["sessionToken"] as String
            val s3Credentials = CloudStorageSettings.Credentials(
                accessKey,
                secretKey,
                sessionToken
            )
            val path = this["path"] as String
            val region = this["region"] as String
            val url = this["url"] as String
            CloudStorageSettings(bucketName, s3Credentials, path, region, url)
        }
    }
}
