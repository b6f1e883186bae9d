/*
 * Decodes snapshot configuration JSON with the app's shared Json format.
 */
@file:JvmName("CreateSnapshotBodyKt")

package com.evnenor.portal.webservice.model

import com.evnenor.sources.appJson

fun parseSnapshotConfiguration(json: String): SnapshotConfiguration? {
    // Any exception thrown while building the format or decoding becomes a null result instead of
    // propagating.
    return runCatching {
        val jsonFormat = appJson()
        jsonFormat.decodeFromString<SnapshotConfiguration>(json)
    }.getOrNull()
}
