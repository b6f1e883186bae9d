/*
 * Maps the license status to a feature tier, which is worked out again on every read of tier
 * rather than cached.
 */
package com.weltaren.common.featureaccess

import com.valteTra.DebugPreferences
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility
import com.evnenor.cloudservices.licenseserver.LicenseStatus

class LicenseAdapter
{
    // The tier cannot be overridden: the value passed in is ignored and no override is ever reported.
    var overrideTier: FeatureTier?
        get() = null
        set(value)
        {
        }

    val tier: FeatureTier
        get()
        {
            if (!DebugPreferences.isTierOverrideDisabled())
            {
                val override = overrideTier
                if (override != null)
                    return override
            }

            // A subscription or grace period gives Full on Play Store tablets but Advanced
            // elsewhere. Bytebot gives Full, and any other status gives Basic.
            return when (DiscoverLicenseUtility.getLicenseStatus())
            {
                LicenseStatus.Subscription,
                LicenseStatus.GracePeriod ->
                    if (DeviceContext.isNotPlayStoreTablet())
                        FeatureTier.Advanced
                    else
                        FeatureTier.Full

                LicenseStatus.Bytebot ->
                    FeatureTier.Full
                else ->
                    FeatureTier.Basic
            }
        }
}
