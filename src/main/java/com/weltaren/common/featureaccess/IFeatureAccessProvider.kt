/*
 * Answers whether a feature is on, publishes the enabled set and platform state, and invalidate
 * asks for a fresh decision.
 */
package com.weltaren.common.featureaccess

import kotlinx.coroutines.flow.StateFlow

interface IFeatureAccessProvider
{
    val platformState: StateFlow<PlatformState>
    val enabledFeatures: StateFlow<Set<Feature>>

    fun isFeatureEnabled(feature: Feature): Boolean
    fun invalidate()
}
