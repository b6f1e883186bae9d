package com.weltaren.common.featureaccess

/**
 * The tier that the licence grants (see LicenseAdapter): Basic without a licence.
 */
enum class FeatureTier {
    Basic,
    Advanced,
    Full
}
