package assetcaching

import com.evnenor.collab.assets.AssetsSendingHelper
import com.evnenor.collab.assetscache.CachedAsset
import com.evnenor.collab.assetscache.IAssetsCache
import com.evnenor.core.assets.MCAsset
import java.io.File

/**
 * Runs once an asset the slave sends has been stored in the assets cache (index 5): the asset's
 * file then goes to the recipients.
 */
class AssetCachedTask(
    private val helper: AssetsSendingHelper,
    private val file: File,
    private val recipients: List<String>,
    private val asset: MCAsset,
    private val index: Int
) : IAssetsCache.IPutAssetListener {
    override fun onAssetsPut(putAssets: List<CachedAsset>) {
        when (index) {
            5 -> helper.fileSender.sendFileToReceivers(file, recipients)
        }
    }
}
