/*
 * Abstract base for graphic puppets with playback, adding current time and volume as doubles;
 * GraphicAudioPuppetJson and VideoPuppetJson extend it.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyDouble

abstract class GraphicMultimediaPuppetJson(delegate: IJson) : GraphicPuppetJson(delegate) {
    companion object
    var currentTime by JsonPropertyDouble("CurrentTime")
    var volume by JsonPropertyDouble("Volume")

}
