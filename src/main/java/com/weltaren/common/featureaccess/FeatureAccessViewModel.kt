/*
 * Passes the provider's enabled features and platform state to the UI unchanged, so observers get
 * every update that invalidate publishes.
 */
package com.weltaren.common.featureaccess

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

class FeatureAccessViewModel(
    featureAccessProvider: IFeatureAccessProvider
) : ViewModel()
{
    val enabledFeatures: StateFlow<Set<Feature>> = featureAccessProvider.enabledFeatures

    val platformState: StateFlow<PlatformState> = featureAccessProvider.platformState
}
