package com.evnenor.collab.assetscache

/**
 * Cache commands queued on the cache's executor; index picks the body: 1 cleans up what a failed
 * integrity check reported, 2 drops the project of an empty memory cache from the persistent cache.
 */
internal class RunnableCommandWrapper private constructor(
    private val cache: AssetsCache,
    private val report: IPersistentCache.IntegrityReport?,
    private val memCache: MemoryCache?,
    private val index: Int
) : () -> Unit {

    constructor(cache: BetaTestsAssetsCache, report: IPersistentCache.IntegrityReport, index: Int) :
        this(cache, report, null, index)

    constructor(cache: AssetsCache, memCache: MemoryCache, index: Int) : this(cache, null, memCache, index)

    override fun invoke() {
        when (index) {
            1 -> report?.let { (cache as BetaTestsAssetsCache).handleReport(it) }
            2 -> memCache?.let { cache.prsCache?.deleteProject(it.projectUuid) }
        }
    }
}
