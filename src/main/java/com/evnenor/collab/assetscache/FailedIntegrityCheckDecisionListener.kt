/*
 * The first option queues a RunnableCommandWrapper with the report and code 1 on the cache
 * executor; the second option does nothing.
 */
package com.evnenor.collab.assetscache

import com.evnenor.gui.events.IOnTwoStateDecisionListener

internal class FailedIntegrityCheckDecisionListener(private val cache: BetaTestsAssetsCache, private val report: IPersistentCache.IntegrityReport) : IOnTwoStateDecisionListener {

    override fun onFirstOption() {
        cache.runOnExecutor(RunnableCommandWrapper(cache, report, 1))
    }

    override fun onSecondOption() {
    }
}
