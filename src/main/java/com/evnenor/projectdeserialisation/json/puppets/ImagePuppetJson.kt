/*
 * Image puppet view on GraphicPuppetJson that holds string references to its image asset and to
 * its thumbnail and vector variants.
 */
package com.evnenor.projectdeserialisation.json.puppets

import com.evnenor.json.IJson
import com.evnenor.json.JsonProperty

class ImagePuppetJson(delegate: IJson) : GraphicPuppetJson(delegate) {
    var imageAsset by JsonProperty<String>("ImageAsset"
    )
    var thumbnailAsset by JsonProperty<String>("Thumbnail", true)
    var vectorAsset by JsonProperty<String>("VectorImageAsset", true)
}
