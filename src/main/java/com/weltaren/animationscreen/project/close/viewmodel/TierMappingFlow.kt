/*
 * Presents a PlatformState flow as a FeatureTier flow. Nothing runs until collect is called, and
 * each collect subscribes to the source again through a fresh TierMappingCollector.
 */
package com.weltaren.animationscreen.project.close.viewmodel

import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.common.featureaccess.PlatformState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TierMappingFlow(
        private val flow: Flow<PlatformState>,
) : Flow<FeatureTier> {

    override suspend fun collect(collector: FlowCollector<FeatureTier>) {
        flow.collect(TierMappingCollector(collector))
    }

}
