package com.evnenor.collab.assetscache

/**
 * The cache actions that AssetsCacheSingleton queues on the cache's executor; index picks which
 * one runs: 0 saves the memory cache, 1 reloads it, 2 clears the persistent cache and its files,
 * 3 deletes the files of the cache directory.
 */
internal class CacheActionTask(private val cache: AssetsCache, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> cache.memCache?.let { memCache ->
                cache.prsCache?.assetDao?.insert(memCache.assets.values.toList())
            }
            1 -> cache.memCache?.let { memCache -> cache.loadProject(memCache.projectUuid) }
            2 -> cache.prsCache?.clear()
            3 -> cache.prsCache?.cacheDir?.deleteRecursively()
        }
    }
}
