/*
 * Open image asset view that adds a Size sub-object and overrides the inherited type with the
 * image type tag delegate.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJson

open class ImageAssetJson(delegate: IJson) : AssetJson(delegate) {
    private val sizeProperty = JsonPropertyJson("Size", true)
    private val typeProperty = TypePropertyDelegate("MCImageAsset")

    val size by sizeProperty
    override var type by typeProperty
}
