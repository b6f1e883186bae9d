/*
 * Graphic multimedia puppet that adds an audio asset reference stored as a string.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty

class GraphicAudioPuppetJson(delegate: IJson): GraphicMultimediaPuppetJson(delegate) {
    var asset by JsonProperty<String>("AudioAsset", true)

}
