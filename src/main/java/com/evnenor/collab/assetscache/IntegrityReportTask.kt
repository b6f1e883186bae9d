package com.evnenor.collab.assetscache

/**
 * Posted by BetaTestsAssetsCache to the main looper: runs the base handling of a failed integrity
 * check there.
 */
internal class IntegrityReportTask(
    private val cache: BetaTestsAssetsCache,
    private val report: IPersistentCache.IntegrityReport
) : Runnable {
    override fun run() {
        cache.handleReport(report)
    }
}
