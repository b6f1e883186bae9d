/*
 * Recording view exposing the Tracks entry as a JSON list with no wrapper function.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonList

class RecordingJson(
    private val delegate: IJson
) : IJson by delegate {
    var tracks by JsonPropertyJsonList("Tracks", false)
}
