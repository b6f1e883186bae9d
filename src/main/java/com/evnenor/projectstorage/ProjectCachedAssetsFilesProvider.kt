/*
 * Lists cached asset files whose UUID the asset manager still knows, keyed by their
 * project-relative asset path. Returns nothing until the memory cache is loaded.
 */
package com.evnenor.projectstorage

import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.core.assets.IMCAssetManager
import java.io.File

class ProjectCachedAssetsFilesProvider(
    private val assetsCache: AssetsCacheSingleton,
    private val assetManager: IMCAssetManager
) : IProjectChildFilesProvider {

    override fun getChildFiles(): Map<String, File> {
        if (!assetsCache.isMemoryCacheLoaded()) {
            return emptyMap()
        }

        return assetsCache.getCachedAssets()
            .filter { assetManager.getAsset(it.uuid) != null }
            .mapNotNull { asset ->
                val file = File(asset.path)
                val directory = AssetsPathGenerator.directoryForAssetType(asset.type)
                if (directory != null) {
                    // For example, an MCImageAsset cached at /cache/x.png gets the key
                    // Assets/Images/x.png. Assets of unknown type are dropped, and when two assets
                    // share a key, toMap keeps the later one.
                    File(directory).resolve(file.name).path to file
                } else {
                    null
                }
            }
            .toMap()
    }
}
