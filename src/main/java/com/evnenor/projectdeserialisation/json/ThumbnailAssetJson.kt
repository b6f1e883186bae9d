/*
 * Image asset view with no members of its own beyond ImageAssetJson.
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

class ThumbnailAssetJson(json: IJson) : ImageAssetJson(json) {
}
