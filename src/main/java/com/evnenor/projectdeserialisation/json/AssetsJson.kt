/*
 * Groups a project's assets by kind. Each list property reads one JSON array and wraps every
 * element in the matching asset view class, so callers get typed assets instead of raw JSON.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson
import com.evnenor.json.JsonPropertyJsonWrappedList
import com.evnenor.json.jsonimpl.JSON

/**
 * All IJson members are forwarded to the wrapped object, so every list property reads and writes
 * that same underlying data.
 */
class AssetsJson(private val delegate: IJson) : IJson by delegate {
    var imageAssets by JsonPropertyJsonWrappedList("ImageAssets", { ImageAssetJson(it) }, true)
    var thumbnailAssets by JsonPropertyJsonWrappedList("ThumbnailAssets", { ThumbnailAssetJson(it) }, true)
    var documentAssets by JsonPropertyJsonWrappedList("DocumentAssets", { DocumentAssetJson(it) }, true)
    var audioAssets by JsonPropertyJsonWrappedList("AudioAssets", { AudioAssetJson(it) }, true)
    var videoAssets by JsonPropertyJsonWrappedList("VideoAssets", { VideoAssetJson(it) }, true)
    var vectorAssets by JsonPropertyJsonWrappedList("VectorAsset", { VectorAssetJson(it) }, true)
    var model3DAssets by JsonPropertyJsonWrappedList("Model3DAssets", { Model3DAssetJson(it) }, true)
}
