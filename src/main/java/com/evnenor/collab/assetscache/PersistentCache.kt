/*
 * Keeps cache files and their Room rows in step: rows go through the two DAOs, and the files
 * behind erasable asset entries are deleted with them. getAll reads both tables, and mergeEntries
 * groups the assets under their projects, adding a placeholder project for assets whose project
 * has no row. Every call touches the database or the disk, so calls belong off the main thread.
 */
package com.evnenor.collab.assetscache

import androidx.annotation.WorkerThread
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * This class is responsible for managing assets in a files system.
 * Assets data and project date are managed in a RoomDatabase.
 */
@WorkerThread
class PersistentCache(val database: AssetDatabase) : IPersistentCache{

    companion object{
        const val VERSION = 0
        val DEFAULT_MAX_AGE =TimeUnit.DAYS.toMillis(7)

        fun mergeEntries(projects: List<ProjectEntry>, assets: List<AssetEntry>): MutableMap<ProjectEntry, List<AssetEntry>> {
            val projectsMap = projects.associateBy { it.uuid }.toMutableMap()

            val assetsMap = assets.groupBy { it.projectUuid }.toMutableMap()

            // Each matched project is removed from projectsMap, so only projects without assets
            // remain there, and assets with no project row are keyed by ProjectEntry(0, uuid,
            // Date(0)). For example, projects A and B with asset a1 in A and asset c1 in C give
            // {A:[a1], (0,C,epoch):[c1], B:[]}.
            val entries = assetsMap.mapKeys { projectsMap.remove(it.key) ?:ProjectEntry(0,it.key, Date(0)) }
            assetsMap.keys.removeAll(entries.keys.map{it.uuid})

            // Projects without any assets are kept with an empty list
            val allAssetsOfProjects = entries.plus(projectsMap.values.associateWith { listOf() })

            return allAssetsOfProjects.toMutableMap()
        }
    }


    internal val assetDao = database.getAssetDao()
    internal val projectDao = database.getProjectDao()

    internal var cacheDir: File? = null

    internal var maxAge = DEFAULT_MAX_AGE

    /**
     * One GiB, or 1,073,741,824 bytes.
     */
    internal var sizeLimit = 1024L*1024*1024

    internal var lastReport: IPersistentCache.IntegrityReport? = null

    override fun getDirectory() = cacheDir

    /**
     * Deletes the project row first, then deletes the path of each erasable entry that
     * insertAndFetch returns.
     */
    override fun deleteProject(projectUuid: UUID) {
        val uuids = listOf(projectUuid)
        projectDao.deleteByUuids(uuids)
        val assetsPath = assetDao.insertAndFetch(uuids)
        assetsPath.forEach {
            if (it.erasable)
                File(it.path).deleteRecursively()
        }
    }

    /**
     * Groups the entries by project so that each project gets one delete call and one check for
     * remaining assets. Projects left with no assets are removed in a single call at the end.
     */
    override fun removeAssets(assetEntryList: MutableList<AssetEntry>) {
        val projects = mutableMapOf<UUID,MutableList<AssetEntry>>()
        assetEntryList.forEach {
            projects.getOrPut(it.projectUuid){ mutableListOf() }.add(it)
        }
        val emptyProjects = mutableListOf<UUID>()
        projects.forEach { (projectUuid,assetEntries) ->
            assetDao.delete(ArrayList<AssetEntry?>(assetEntries))
            assetEntries.forEach {
                if (it.erasable)
                    File(it.path).deleteRecursively()
            }
            if(assetDao.findByProjectUuid(projectUuid).isEmpty())
                emptyProjects.add(projectUuid)
        }
        if(emptyProjects.isNotEmpty())
            projectDao.deleteByUuids(emptyProjects)
    }


    fun clear(){
        database.clearAllTables()
        cacheDir?.deleteRecursively()
    }

    override fun getAll(): MutableMap<ProjectEntry,List<AssetEntry>> {
        val projects = projectDao.getAll()
        val assets =assetDao.all
        return mergeEntries(projects, assets)
    }


}
