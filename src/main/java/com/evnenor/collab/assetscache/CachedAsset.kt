/*
 * Carries an asset's uuid, type, file path and erasable flag between the cache and callers.
 * fromProject builds this list for a project's non-thumbnail MCAssets.
 */
package com.evnenor.collab.assetscache

import com.evnenor.core.Project
import com.evnenor.core.assets.MCAsset
import com.evnenor.projectstorage.AssetsPathGenerator
import com.evnenor.projectstorage.ProjectStorageHandler
import java.io.File
import java.util.UUID

/** Wrapper class used for exchange between <code>AssetsCacheSingleton</code> and SDK. */
data class CachedAsset(val uuid: UUID, val type: String, val path: String, val erasable: Boolean) {

    companion object {
        @JvmStatic
        fun fromProject(project: Project): ArrayList<CachedAsset> {
            val assetsManager = project.assetManager
            val assetsCacheList = ArrayList<CachedAsset>()
            val allAssetsList = assetsManager.allAssets
            val totalAssetsSet = allAssetsList.toMutableList()
            // removeAll drops every element equal to a thumbnail asset, so thumbnails never appear
            // in the result.
            totalAssetsSet.removeAll(assetsManager.getThumbnailAssets())

            for (asset in totalAssetsSet.filterIsInstance<MCAsset>()) {
                // rootPath!! throws if the storage root is unset. Assets without a file path are
                // skipped, and every entry is created with erasable false.
                AssetsPathGenerator.getAssetFilePath(File(ProjectStorageHandler.rootPath!!), asset)?.let { assetFilePath ->
                    assetsCacheList.add(CachedAsset(asset.uniqueID, asset.type, assetFilePath, false))
                }
            }

            return assetsCacheList
        }
    }
}
