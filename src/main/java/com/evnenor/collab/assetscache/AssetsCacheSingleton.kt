/*
 * Exposes one process-wide AssetsCache and adds the operations that queue background work on it.
 * Each call casts the held IAssetsCache to AssetsCache and logs through reportError when prsCache,
 * its cacheDir or memCache is missing, then carries on anyway. Save, reload, clear and delete each
 * enqueue a CacheActionTask with its own code, and putAssets enqueues a PutAssetsTask. These tasks
 * run later on the cache executor and can be held back by stopWorking.
 */
package com.evnenor.collab.assetscache

import java.util.UUID

@Suppress("UNCHECKED_CAST")
object AssetsCacheSingleton : IAssetsCache {
    /**
     * Created once with the object. Every method below relies on it being an AssetsCache, since
     * each one casts it.
     */
    private val cache: IAssetsCache = AssetsCache()

    override fun loadProject(projectUuid: UUID) {
        (cache as AssetsCache).loadProject(projectUuid)
    }

    override fun getAsset(uuid: UUID): CachedAsset? {
        return (cache as AssetsCache).getAsset(uuid)
    }

    /**
     * Any IPersistentCache that is not a PersistentCache throws ClassCastException at this cast.
     */
    fun setPersistentCache(prsCache: IPersistentCache) {
        (cache as AssetsCache).prsCache = (prsCache as PersistentCache)
    }

    /** Saves MemoryCache to PersistentCache. Requires PersistentCache und MemoryCache! */
    fun saveCache() {
        (cache as AssetsCache).let { cache ->
            if (cache.prsCache == null) AssetsCache.reportError("prsCache must be set first")

            // reportError only logs, so the task below is still queued even when prsCache or
            // cacheDir is null.
            if (cache.prsCache?.cacheDir == null) AssetsCache.reportError("cacheDir must be set first")

            cache.runOnExecutor(CacheActionTask(cache, 0))
        }
    }

    /** Reloads MemoryCache from PersistentCache. Requires PersistentCache! */
    fun reloadCache() {
        (cache as AssetsCache).let { cache ->
            if (cache.prsCache == null) AssetsCache.reportError("prsCache must be set first")

            if (cache.prsCache?.cacheDir == null) AssetsCache.reportError("cacheDir must be set first")

            cache.runOnExecutor(CacheActionTask(cache, 1))
        }
    }

    /**
     * 1. Clears MemoryCache. <br>
     * 2. Clears PersistentCache. <br>
     * 3. Clears actual files from cache dir. <br>
     *
     * Requires PersistentCache.
     */
    fun clearCache() {
        (cache as AssetsCache).let { cache ->
            if (cache.prsCache == null) AssetsCache.reportError("prsCache must be set first")

            if (cache.prsCache?.cacheDir == null) AssetsCache.reportError("cacheDir must be set first")

            // Empties the in-memory map at once on the caller's thread, so getAsset returns null
            // for every asset before the queued task reaches the persistent side.
            cache.memCache?.assets?.clear()
            cache.runOnExecutor(CacheActionTask(cache, 2))
        }
    }

    /** DebugMethod */
    fun deleteCache() {
        (cache as AssetsCache).let { cache ->
            if (cache.prsCache == null) AssetsCache.reportError("prsCache must be set first")

            if (cache.prsCache?.cacheDir == null) AssetsCache.reportError("cacheDir must be set first")

            cache.runOnExecutor(CacheActionTask(cache, 3))
        }
    }

    /** Loads List of all CachedAssets from MemoryCache. */
    fun getCachedAssets(): List<CachedAsset> {
        // Returns a fresh list, empty when memCache is null. Each entry copies uuid, type, path
        // and erasable, and drops the row id and project uuid.
        return (cache as AssetsCache).let { cache ->
            if (cache.memCache == null) AssetsCache.reportError("memCache must be loaded first")

            val assets = ArrayList<CachedAsset>()

            cache.memCache?.assets?.let { mapOfAssets ->
                for (assetEntry in mapOfAssets.values) {
                    assets.add(CachedAsset(assetEntry.uuid, assetEntry.type, assetEntry.path, assetEntry.erasable))
                }
            }

            assets
        }
    }

    /** Adds list of assets to the cache if they are not already in cache. */
    fun putAssets(assets: List<CachedAsset>, listener: IAssetsCache.IPutAssetListener) {
        (cache as AssetsCache).let { cache ->
            if (cache.prsCache == null) AssetsCache.reportError("prsCache must be set first")

            if (cache.prsCache?.cacheDir == null) AssetsCache.reportError("cacheDir must be set first")

            if (cache.memCache == null) AssetsCache.reportError("memCache must be loaded first")

            cache.memCache?.let { memCache ->
                val assetEntries = ArrayList<AssetEntry>()

                // Each asset becomes a row with id 0, so the database assigns the key. The row is
                // tied to the project of the memCache loaded at this moment, not whichever project
                // is loaded when the task runs.
                for (cachedAsset in assets) {
                    assetEntries.add(
                        AssetEntry(
                            0,
                            cachedAsset.uuid,
                            cachedAsset.type,
                            memCache.projectUuid,
                            cachedAsset.erasable,
                            cachedAsset.path
                        )
                    )
                }
                // This memCache instance is passed along, so the task receives it even if memCache
                // is replaced before the task runs.
                cache.runOnExecutor(PutAssetsTask(cache, assetEntries, listener, memCache))
            }
        }
    }

    fun unloadMemoryCache() {
        (cache as AssetsCache).unloadMemoryCache()
    }

    fun isMemoryCacheLoaded(): Boolean {
        // True from loadProject until the next unloadMemoryCache.
        return (cache as AssetsCache).memCache != null
    }

    /** Pauses the cache's background tasks, for example while a project zip is written. */
    fun stopWorking() {
        (cache as AssetsCache).stopWorking()
    }

    fun resumeWorking() {
        (cache as AssetsCache).resumeWorking()
    }

    fun getPersistentCache(): IPersistentCache? {
        // Returns the instance given to setPersistentCache, or null if none was set.
        return (cache as AssetsCache).prsCache
    }
}
