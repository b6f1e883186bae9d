/*
 * Audio asset view that adds a numeric duration and overrides the inherited type with a delegate
 * built from the audio type tag.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyDouble

class AudioAssetJson(delegate: IJson) : AssetJson(delegate) {
    private val durationProperty = JsonPropertyDouble("Duration")
    private val typeProperty = TypePropertyDelegate("MCAudioAsset")

    val duration by durationProperty
    override var type by typeProperty

}
