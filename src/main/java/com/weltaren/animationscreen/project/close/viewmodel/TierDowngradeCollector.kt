/*
 * Starts closing the project when consecutive tiers step from Advanced to Basic while
 * collaboration is on.
 */
package com.weltaren.animationscreen.project.close.viewmodel

import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.FlowCollector

internal class TierDowngradeCollector(
        private val viewModel: CloseProjectViewModel,
) : FlowCollector<FeatureTier> {

    private var prevTier: FeatureTier? = null

    override suspend fun emit(value: FeatureTier) {
        // prevTier is updated before the check, so each value is compared only with the one just
        // before it.
        val storedTier = prevTier
        prevTier = value
        if (storedTier == FeatureTier.Advanced && value == FeatureTier.Basic && (viewModel.collaboration.store.value as ICollaboration.State).isOn) {
            viewModel.startClosingProject()
        }
    }

}
