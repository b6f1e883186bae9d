/*
 * Works out which features are off from the platform, the license tier and, on Play Store tablets,
 * whether the user is logged in. It publishes that result and the platform and tier pair as state
 * flows. Nothing refreshes on its own: callers must call invalidate after a login, license or
 * platform change.
 */
package com.weltaren.common.featureaccess

import com.evnenor.portal.DiscoverUserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeatureAccessProviderImpl(
    private val licenseAdapter: LicenseAdapter
) : IFeatureAccessProvider
{

    // Declared before mutableEnabledFeatures, whose initializer reads it, and Kotlin runs property
    // initializers in order.
    private var disabledFeatures: Set<Feature> = computeDisabledFeatures()

    private val mutablePlatformState = MutableStateFlow(
        PlatformState(
            platform = DeviceContext.getCurrentPlatform(),
            tier = licenseAdapter.tier
        )
    )

    override val platformState: StateFlow<PlatformState> = mutablePlatformState.asStateFlow()

    override fun isFeatureEnabled(feature: Feature): Boolean
    {
        return !disabledFeatures.contains(feature)
    }

    private val mutableEnabledFeatures = MutableStateFlow(
        computeEnabledFeatures(disabledFeatures)
    )

    override val enabledFeatures: StateFlow<Set<Feature>> = mutableEnabledFeatures.asStateFlow()

    override fun invalidate()
    {
        val current = computeDisabledFeatures()
        // The enabled flow is replaced only when the disabled set differs. Platform state is
        // always reassigned, but a StateFlow ignores an equal value, so an unchanged pair emits
        // nothing.
        if (current != disabledFeatures)
        {
            disabledFeatures = current
            mutableEnabledFeatures.value = computeEnabledFeatures(current)
        }

        mutablePlatformState.value = PlatformState(
            platform = DeviceContext.getCurrentPlatform(),
            tier = licenseAdapter.tier
        )
    }

    private fun computeDisabledFeatures(): Set<Feature>
    {
        val currentPlatform = DeviceContext.getCurrentPlatform()
        val ownedTier = licenseAdapter.tier
        currentPlatform.toString()
        ownedTier.toString()

        // As an expression this when must cover every platform. OPS and APLE choose by tier: only
        // Advanced gets the shorter list, while Basic or Full get the basic one.
        val disabled = when (DeviceContext.getCurrentPlatform())
        {
            Platform.PlayStoreTablet ->
                if (DiscoverUserManager.isLogged())
                    FeatureRestrictions.tabletLoggedInRestrictions
                else
                    FeatureRestrictions.tabletLoggedOutRestrictions

            Platform.OPS_A1,
            Platform.OPS_A2,
            Platform.APLE ->
                when (licenseAdapter.tier)
                {
                    FeatureTier.Advanced -> FeatureRestrictions.opsAdvancedRestrictions
                    else -> FeatureRestrictions.opsBasicRestrictions
                }

            Platform.AP9 -> FeatureRestrictions.ap9Restrictions
        }
        disabled.size

        disabled.toString()

        return disabled
    }

    private fun computeEnabledFeatures(disabled: Set<Feature>): Set<Feature>
    {
        // For a logged-out tablet this is every entry except SplitScreen, UploadToDriveOnExit and
        // SaveMyClipartInCloud.
        val enabled = Feature.entries.toSet() - disabled

        return enabled
    }

    companion object
}
