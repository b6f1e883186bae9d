package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty

class VideoPuppetJson(delegate: IJson) : GraphicMultimediaPuppetJson(delegate) {
    /**
     * Counterpart of the audio puppet's asset, stored under "VideoAsset".
     */
    var asset by JsonProperty<String>("VideoAsset",true
    )
}
