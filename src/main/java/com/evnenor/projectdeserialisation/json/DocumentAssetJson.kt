/*
 * Document asset view that adds a page count read from NumberOfPages and overrides the inherited
 * type with the document type tag delegate.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyLong

class DocumentAssetJson(delegate: IJson) : AssetJson(delegate) {
    private val pagesCountProperty = JsonPropertyLong("NumberOfPages", false)
    private val typeProperty = TypePropertyDelegate("MCDocumentAsset")

    val pagesCount by pagesCountProperty
    override var type by typeProperty
}
