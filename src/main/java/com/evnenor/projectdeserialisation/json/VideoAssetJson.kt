/*
 * Video asset view: reads the duration as a double, keeps transform and size as nested JSON, and
 * binds the type to "MCVideoAsset".
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyDouble
import com.evnenor.json.JsonPropertyJson

class VideoAssetJson(delegate: IJson) : AssetJson(delegate) {
    val duration by JsonPropertyDouble("Duration")
    val transform by JsonPropertyJson("Transform", false)
    val size by JsonPropertyJson("Size", false)
    override var type by TypePropertyDelegate("MCVideoAsset")
}
