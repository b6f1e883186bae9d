/*
 * Audio puppet view over MCObjectJson whose recording is exposed through a RecordingJson wrapper;
 * SoundtrackFamilyJson builds its members with this type by default.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonWrapped
import com.evnenor.projectdeserialisation.json.MCObjectJson
import com.evnenor.projectdeserialisation.json.RecordingJson

class AudioPuppetJson(delegate: IJson) : MCObjectJson(delegate) {
    var recording by JsonPropertyJsonWrapped("Recording", ::RecordingJson, false)
}
