/*
 * Maps an asset type string to its project-relative asset folder and builds an asset's absolute
 * file path under a given root. getAssetFilePath relies on directoryForAssetType, so a missing
 * canonical ID or an unrecognized type yields null instead of a path.
 */
package com.evnenor.projectstorage

import com.evnenor.core.assets.MCAsset
import java.io.File

class AssetsPathGenerator private constructor() {

    companion object {
        fun directoryForAssetType(assetType: String): String? {
            return when (assetType) {
                "MCVectorImageAsset" -> ProjectPathNames.vectorDir
                "MCDocumentAsset" -> ProjectPathNames.documentsDir
                "MCAudioAsset" -> ProjectPathNames.audioDir
                "MCThumbnailAsset" -> ProjectPathNames.thumbnailDir
                "MCVideoAsset" -> ProjectPathNames.videoDir
                "MCImageAsset" -> ProjectPathNames.imagesDir
                else -> null
            }
        }

        fun getAssetFilePath(rootDir: File, asset: MCAsset): String? {
            val canonicalUniqueID = asset.canonicalUniqueID ?: return null
            val assetName = "$canonicalUniqueID.${asset.extension}"

            val directory: String? = directoryForAssetType(asset.type)

            // For example, ID abc with extension png and type MCImageAsset resolves to
            // <root>/Assets/Images/abc.png.
            return directory?.let { rootDir.resolve(it).resolve(assetName).absolutePath }
        }
    }
}
