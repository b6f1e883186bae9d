package com.evnenor.collab.assetscache

import com.evnenor.core.interfaces.IProject
import java.util.UUID

interface IAssetsCache {

    /**
     * Load project from mPersistentCache to mMemoryCache and clear old mMemoryCache. If project not exist in
     * prsCache create and add new one.
     */
    fun loadProject(projectUuid: UUID)

    /** Get asset uuid in project in mMemoryCache. */
    fun getAsset(uuid: UUID): CachedAsset?

    /** Loads the cache of the project that has just loaded, then calls onFinished. */
    fun projectDidLoad(project: IProject, onFinished: () -> Unit) {
        loadProject(project.uniqueID)
        onFinished()
    }

    fun interface IPutAssetListener {
        /** Called when assets are done with writing into PersistentCache. */
        fun onAssetsPut(putAssets: List<CachedAsset>)
    }
}
