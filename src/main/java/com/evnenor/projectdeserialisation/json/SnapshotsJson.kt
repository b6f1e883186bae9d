/*
 * Typed view over a snapshots object that still acts as that IJson through delegation, exposing
 * the current index and snapshot list.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonList
import com.evnenor.json.JsonPropertyLong

class SnapshotsJson(private val delegate: IJson):
    IJson by delegate {
    var currentIndex by JsonPropertyLong("CurrentSnapshotIndex", false)
    var snapshots by JsonPropertyJsonList("Snapshots", false)
}
