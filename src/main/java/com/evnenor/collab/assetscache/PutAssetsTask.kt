package com.evnenor.collab.assetscache

/**
 * Puts the entries that the memory cache doesn't hold yet into the persistent cache and the
 * memory cache, then tells the listener which assets were put.
 */
internal class PutAssetsTask(
    private val cache: AssetsCache,
    private val assetEntries: List<AssetEntry>,
    private val listener: IAssetsCache.IPutAssetListener,
    private val memCache: MemoryCache
) : () -> Unit {
    override fun invoke() {
        val newEntries = assetEntries.filter { !memCache.assets.containsKey(it.uuid) }
        cache.prsCache?.assetDao?.insert(newEntries)
        newEntries.forEach { memCache.assets[it.uuid] = it }
        listener.onAssetsPut(newEntries.map { CachedAsset(it.uuid, it.type, it.path, it.erasable) })
    }
}
