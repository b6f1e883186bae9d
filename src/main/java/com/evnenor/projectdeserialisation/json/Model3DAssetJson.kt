/*
 * 3D model asset view that adds an integer Format code and overrides the inherited type with the
 * model type tag delegate.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyInt

class Model3DAssetJson(delegate: IJson) :
    AssetJson(delegate) {
    private val formatProperty = JsonPropertyInt("Format")
    private val typeProperty = TypePropertyDelegate("MCModel3DAsset")

    val format by formatProperty
    override var type by typeProperty
}
