package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyDouble
import com.evnenor.json.JsonPropertyJsonWrappedList
import com.evnenor.json.JsonPropertyLong

/**
 * Typed view over the project metadata JSON; each property reads and writes its key in the wrapped
 * delegate, so key strings must match the stored format exactly.
 */
class MetadataJson(delegate: IJson) : MCObjectJson(delegate) {

    /**
     * Creation date
     */
    override var creationDate by JsonPropertyLong("CreationDate")

    /**
     * Modification date
     */
    override var modificationDate by JsonPropertyLong("ModificationDate")

    /**
     * The duration of the whole recording
     */
    var recordingDuration by JsonPropertyLong("RecordingDuration", optional = true)

    /**
     * Frames per second
     */
    var fps by JsonPropertyDouble("FPS")

    /**
     * The name of the project
     */
    var name by JsonProperty<String>("Name", optional = true)

    /**
     * The number of scenes present in the project
     */
    var scenesCount by JsonPropertyLong("ScenesCount")

    /**
     * Array of [SceneMetadataJson]
     */
    var scenesMetadata by JsonPropertyJsonWrappedList("ScenesMetadata", { SceneMetadataJson(it) })

    /**
     * Whether the project has a recording
     */
    var hasRecording by JsonProperty<Boolean>("HasRecording")

}
