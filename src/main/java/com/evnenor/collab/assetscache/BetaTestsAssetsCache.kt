/*
 * Sends integrity failures to the main thread by posting an IntegrityReportTask. It gives those
 * tasks handleReport and handleReportAsUnit, which both run the base handling from AssetsCache.
 */
package com.evnenor.collab.assetscache

import android.os.Handler
import android.os.Looper

internal class BetaTestsAssetsCache : AssetsCache() {

    override fun handleFailedIntegrityCheck(report: IPersistentCache.IntegrityReport) {
        Handler(Looper.getMainLooper()).post(IntegrityReportTask(this, report))
    }

    // Runs the base handling; called from the posted tasks.
    internal fun handleReport(report: IPersistentCache.IntegrityReport) {
        super.handleFailedIntegrityCheck(report)
    }

    internal fun handleReportAsUnit(report: IPersistentCache.IntegrityReport): Unit {
        super.handleFailedIntegrityCheck(report)
    }
}
