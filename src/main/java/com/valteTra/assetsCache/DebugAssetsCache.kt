/*
 * Bundles the persistent asset cache with the executor that the debug dialog loads on.
 */
package com.valteTra.assetsCache

import com.evnenor.collab.assetscache.IPersistentCache
import com.evnenor.utility.ExecutorService

class DebugAssetsCache(
    val persistentCache: IPersistentCache)
{
    val executor = ExecutorService(1, "DebugAssetsCacheThread")
}
