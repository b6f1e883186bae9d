package com.weltaren.common.featureaccess

/**
 * Pairs platform and tier; data-class equality lets the state flow skip repeated values.
 */
data class PlatformState(
    val platform: Platform,
    val tier: FeatureTier
)
