package com.evnenor.events

import com.evnenor.core.assets.MCAsset
import java.util.UUID
import org.msgpack.value.Value

class GetAssetUserInfo(internal val assetId: UUID) : IUserInfo {

    var asset: MCAsset? = null

    /**
     * The asset is optional: "Asset" is written only after a caller has set it, while "AssetID" is
     * always present.
     */
    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["AssetID"] = assetId.toString()
        asset?.let {
            this["Asset"] = it.getMap(withDetails)
        }
    }

    companion object {
        /**
         * Only the asset id is read back; no reader here builds an asset from its map.
         */
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): GetAssetUserInfo =
            GetAssetUserInfo(UUID.fromString(UserInfoDeserializer.messagePackExtractor.getString("AssetID", map)))
    }
}
