/*
 * Asset view whose type goes through TypePropertyDelegate with "MCVectorImageAsset".
 */
package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

class VectorAssetJson(delegate: IJson) : AssetJson(delegate) {
    override var type by TypePropertyDelegate("MCVectorImageAsset")
}
