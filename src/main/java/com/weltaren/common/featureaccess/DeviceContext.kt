package com.weltaren.common.featureaccess

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.weltaren.common.ExplainApplication
import com.evnenor.utility.DeviceUtility

class DeviceContext
{
    companion object
    {
        // The platform cannot be overridden: the value passed in is ignored and no override is ever reported.
        fun setOverridePlatform(value: Platform?)
        {
        }

        fun getOverridePlatform(): Platform? = null

        @JvmStatic
        val platform: Platform = Platform.fromModel(Build.MODEL)

        fun getCurrentPlatform(): Platform
        {
            return getOverridePlatform() ?: platform
        }

        // Reads platform directly rather than getCurrentPlatform, so an override would not affect
        // this check.
        fun isOpsOrApple(): Boolean
        {
            return platform == Platform.OPS_A1
                    || platform == Platform.OPS_A2
                    || platform == Platform.APLE
        }

        fun isOpsA2(): Boolean
        {
            return getCurrentPlatform() == Platform.OPS_A2
        }

        @JvmStatic
        fun isApple(): Boolean
        {
            return getCurrentPlatform() == Platform.APLE
        }

        @JvmStatic
        fun isAp9(): Boolean
        {
            return getCurrentPlatform() == Platform.AP9
        }

        @JvmStatic
        fun isOps(): Boolean
        {
            // True for either OPS variant; APLE is excluded here, unlike isOpsOrApple.
            return getCurrentPlatform() == Platform.OPS_A1
                    || getCurrentPlatform() == Platform.OPS_A2
        }

        @JvmStatic
        fun isPlayStoreTablet(): Boolean
        {
            return getCurrentPlatform() == Platform.PlayStoreTablet
        }

        @JvmStatic
        fun isNotPlayStoreTablet(): Boolean
        {
            return getCurrentPlatform() != Platform.PlayStoreTablet
        }

        /**
         * Projects are moved out of the public folder only on Play Store tablets; the panel models
         * keep theirs where they are.
         */
        @JvmStatic
        fun isMigrationExcluded(): Boolean = isNotPlayStoreTablet()

        @JvmStatic
        fun isPanelDevice(): Boolean = DeviceUtility.isPanelDevice()

        @JvmStatic
        fun isLargeDisplay(): Boolean = DeviceUtility.isLargeDisplayDevice()

        @JvmStatic
        fun isRestrictedDevice(): Boolean = DeviceUtility.isRestrictedDevice()

        /**
         * Split screen is one of the features the platform's restrictions may hide.
         */
        @JvmStatic
        fun isSplitWorkspaceAvailable(): Boolean = FeatureAccess.isFeatureEnabled(Feature.SplitScreen)

        /**
         * Panels export through the storage access framework; Play Store tablets save through the
         * project saver.
         */
        @JvmStatic
        fun isSafExportEnabled(): Boolean = isNotPlayStoreTablet()

        /**
         * Off Play Store tablets project recovery is not limited to one attempt, as other limits
         * are not.
         */
        @JvmStatic
        fun allowsUnlimitedRecovery(): Boolean = isNotPlayStoreTablet()

        @JvmStatic
        fun isTablet(): Boolean = DeviceUtility.isTablet()

        @JvmStatic
        val isPhone: Boolean
            get() = !isTablet()

        /** A phone-sized screen (smallest width under 600 dp). */
        @JvmStatic
        fun isSmallDevice(): Boolean = isPhone

        /** One of the panel (interactive board) models. */
        @JvmStatic
        fun isBoardDevice(): Boolean = DeviceUtility.isInteractiveDisplay()

        /** A desktop system: Chrome OS. */
        @JvmStatic
        fun isDesktopDevice(): Boolean = DeviceUtility.isChromeOs()

        /**
         * A device the system itself reports as low on memory.
         */
        @JvmStatic
        fun isLowEndDevice(): Boolean =
            (ExplainApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

        /**
         * When set, file names drop the characters that only some file systems refuse, parentheses
         * included; off unless a caller sets it.
         */
        @JvmStatic
        var shouldStripFileNameChars: Boolean = false

        /**
         * When set, exports always cover every slide and the project's name; off unless a caller
         * sets it.
         */
        @JvmStatic
        var isExportAllSlides: Boolean = false

        /**
         * A release (non-debuggable) build running as the Play Store app.
         */
        @JvmStatic
        fun isPlayStoreProduction(): Boolean = isPlayStoreTablet() && !debug.DebugFlags.enabled

        /**
         * A release build of the Play Store app that talks to the production servers.
         */
        @JvmStatic
        fun isProductionFlavor(): Boolean = isPlayStoreProduction() &&
            com.evnenor.portal.DiscoverServerManager.GetServer() == com.evnenor.portal.DiscoverServerManager.ServerVariants.PRODUCTION
    }
}
