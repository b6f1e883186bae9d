/*
 * Adapts a FeatureTier collector to take PlatformState values, passing on each state's tier one
 * for one.
 */
package com.weltaren.animationscreen.project.close.viewmodel

import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.common.featureaccess.PlatformState
import kotlinx.coroutines.flow.FlowCollector

internal class TierMappingCollector(private val collector: FlowCollector<FeatureTier>) :
        FlowCollector<PlatformState> {

    override suspend fun emit(value: PlatformState) {
        collector.emit(value.tier)
    }

}
