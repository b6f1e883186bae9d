/*
 * Holds device details, version strings, memory and storage figures, debug toggles and platform
 * and tier choices in one immutable value. Every property has a default, so an instance can be
 * built with no arguments and then changed one field at a time through copy.
 */
package com.valteTra.dialogs.compose

import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.common.featureaccess.Platform

/**
 * The selected platform and tier default to null, but the current effective pair always holds a
 * value, which is PlayStoreTablet and Basic unless set. Storage size info may also be null, while
 * memory info starts as four zero values.
 */
data class DebugInfoState(
    val platformVersionInfo: String = "",
    val appVersion: String = "",
    val memoryInfo: MemoryInfo = MemoryInfo(0L, 0L, 0L, 0L),
    val storageSizeInfo: StorageSizeInfo? = null,
    val hardwareId: String = "",
    val isCyvenorDevice: Boolean = false,
    val isForceNewStorageVisible: Boolean = false,
    val forceNewStorage: Boolean = false,
    val httpLogsEnabled: Boolean = false,
    val dataResidencyEnabled: Boolean = false,
    val isDeleteRemoteConfigVisible: Boolean = false,
    val bytebotLicenseCheck: Boolean = false,
    val leakCanaryEnabled: Boolean = false,
    val isLeakCanaryVisible: Boolean = false,
    val updateCollaborationAlert: Boolean = false,
    val notificationPrimerAwaitTimeMillis: Long = 0L,
    val selectedPlatform: Platform? = null,
    val selectedTier: FeatureTier? = null,
    val currentEffectivePlatform: Platform = Platform.PlayStoreTablet,
    val currentEffectiveTier: FeatureTier = FeatureTier.Basic,
    val testPasServer: Boolean = false,
    val useCatmullRomSpline: Boolean = true,
    val dropSavedDrawingSnapshots: Boolean = false,
)
