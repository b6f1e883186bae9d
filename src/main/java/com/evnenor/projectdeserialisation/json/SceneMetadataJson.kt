package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty
import com.evnenor.json.JsonPropertyLong

/**
 * Delegates all IJson calls to the wrapped object, so it adds typed accessors without copying
 * data.
 */
class SceneMetadataJson(delegate: IJson) : IJson by delegate {

    /**
     * Unique identifier of the scene
     */
    var uuid by JsonProperty<String>("UniqueId")

    /**
     * Whether the scene has recording
     */
    var hasRecording by JsonProperty<Boolean>("HasRecording")

    /**
     * The duration of the scene recording
     */
    var recordingDuration by JsonPropertyLong("RecordingDuration")

}
