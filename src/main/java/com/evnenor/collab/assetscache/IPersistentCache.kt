package com.evnenor.collab.assetscache

import java.io.File
import java.util.UUID

/**
 * This class is responsible for managing assets in a files system.
 * Assets data and project date are managed in a RoomDatabase.
 */
interface IPersistentCache {
    /**
     * getDirectory
     *
     * @return The main cache directory
     */
    fun getDirectory(): File?

    /**
     * deleteProject
     * @param projectUuid Project UUID
     */
    fun deleteProject(projectUuid: UUID)

    /**
     * removeAssets
     * @param assetEntryList List of assets that have to deleted
     */
    fun removeAssets(assetEntryList: MutableList<AssetEntry>)

    /**
     * @return All projects cache data
     */
    fun getAll(): MutableMap<ProjectEntry, List<AssetEntry>>

    /**
     * Lists of what an integrity check found wrong, split by kind: asset rows, files on disk,
     * projects with no assets and broken assets.
     */
    data class IntegrityReport(val invalidAssets: ArrayList<AssetEntry>,
                               val invalidFiles:ArrayList<File>,
                               val emptyProjects:ArrayList<ProjectEntry>,
                               val brokenAssets: ArrayList<AssetEntry>)

    /**
     * Assets picked to go so the cache fits its size limit, with the byte count they stand for.
     */
    data class SizeLimitReport(val aboveLimit:MutableList<AssetEntry>,val bytes:Long)
}
