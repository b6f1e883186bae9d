/*
 * Backs a debug dialog: it holds a DebugInfoState in a StateFlow for the UI to render, and sends
 * one-shot DebugSideEffect events through a SharedFlow. These events include snackbars, restart
 * prompts, navigation and crash triggers. refreshDebugInfo fills the state once at construction
 * from DebugPreferences, DeviceContext, LicenseAdapter and the whiteboard SDK settings. Each
 * setter writes the new value to its backing store first and then mirrors it into the state, so
 * the UI shows what was persisted. Platform and tier changes also call
 * featureAccessProvider.invalidate, and their restart prompts carry an onCancel lambda that puts
 * the earlier platform, tier or ops preference back.
 */
package com.valteTra.dialogs.compose

import android.app.Application
import android.app.usage.StorageStatsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.PersistableBundle
import android.os.Process
import android.os.storage.StorageManager
import androidx.lifecycle.ViewModel
import com.valteTra.DebugPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.EEUtility
import com.evnenor.utility.MathUtility
import com.evnenor.utility.formatSize
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.FeatureTier
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.featureaccess.LicenseAdapter
import com.weltaren.common.featureaccess.Platform
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The four dependencies are the sources the state is read from and the targets the setters write
 * to.
 */
class DebugInfoViewModel(
    private val application: Application,
    private val licenseAdapter: LicenseAdapter,
    private val featureAccessProvider: IFeatureAccessProvider,
    private val whiteboardSdk: IWhiteboardSdk
) : ViewModel() {

    /**
     * Updated only through update, which applies the copy atomically, so two setters running close
     * together cannot overwrite each other's fields.
     */
    private val _state = MutableStateFlow(DebugInfoState())
    val stateFlow: StateFlow<DebugInfoState> = _state.asStateFlow()

    /**
     * There is no replay, so an effect emitted while nothing collects is lost. With a collector
     * present, tryEmit succeeds without suspending until ten effects are pending; past that it
     * returns false and the effect is dropped, since none of the callers check the result.
     */
    private val _sideEffects = MutableSharedFlow<DebugSideEffect>(extraBufferCapacity = 10)
    val sideEffectFlow: SharedFlow<DebugSideEffect> = _sideEffects.asSharedFlow()

    companion object {
        // This is the undo for setOpsPlatform. It takes the view model explicitly so the onCancel
        // lambda can reach its private members. It restores the ops preference and the override
        // platform. It leaves the effective platform and tier fields in state as they were.
        fun restoreDebugMode(wasOpsMode: Boolean, platform: Platform?, vm: DebugInfoViewModel) {
            DebugPreferences.setMockPasEnabled(wasOpsMode)
            DeviceContext.setOverridePlatform(platform)
            vm.featureAccessProvider.invalidate()
            vm._state.update { it.copy(selectedPlatform = platform, testPasServer = wasOpsMode) }
        }

        // This is the undo for setPlatform. It writes the platform and tier back before
        // invalidating, so the provider recomputes from the restored values. It then reads back
        // the effective platform and tier that result.
        private fun applyPlatformTier(platform: Platform?, vm: DebugInfoViewModel, tier: FeatureTier?) {
            DeviceContext.setOverridePlatform(platform)
            vm.licenseAdapter.overrideTier = tier
            vm.featureAccessProvider.invalidate()
            vm._state.update {
                it.copy(
                    selectedPlatform = platform,
                    selectedTier = tier,
                    currentEffectivePlatform = DeviceContext.getCurrentPlatform(),
                    currentEffectiveTier = vm.licenseAdapter.tier,
                )
            }
        }
    }

    init {
        refreshDebugInfo()
    }

    fun refreshDebugInfo() {
        // This is computed once because it drives three of the fields below.
        val isCyvenorDevice = DeviceContext.isNotPlayStoreTablet()
        _state.update {
            // isForceNewStorageVisible is true only when the device check is false and the API
            // level is below R (30). For example, API 29 shows the toggle, while API 30 or any
            // device passing the check hides it. dataResidencyEnabled stores the inverse of the
            // preference's "off" flag.
            it.copy(
                platformVersionInfo = EEUtility.getStoreName(false),
                appVersion = "Version ${EEUtility.getAppVersionName(application)}",
                memoryInfo = getMemoryInfo(),
                storageSizeInfo = getStorageSizeInfo(),
                hardwareId = DebugPreferences.getHardwareId(),
                isCyvenorDevice = isCyvenorDevice,
                isForceNewStorageVisible = !isCyvenorDevice && Build.VERSION.SDK_INT < Build.VERSION_CODES.R,
                forceNewStorage = DebugPreferences.isForceNewStorage(),
                httpLogsEnabled = DebugPreferences.isShowHttpRequestsLogs(),
                dataResidencyEnabled = !DebugPreferences.isDataResidencyOff(),
                isDeleteRemoteConfigVisible = !isCyvenorDevice,
                bytebotLicenseCheck = DebugPreferences.isBytebotLicenseCheckOn(),
                leakCanaryEnabled = DebugPreferences.isLeakCanaryCheckOn(),
                isLeakCanaryVisible = false,
                updateCollaborationAlert = DebugPreferences.isUpdateCollaborationAlertRequired(),
                selectedPlatform = DeviceContext.getOverridePlatform(),
                selectedTier = licenseAdapter.overrideTier,
                currentEffectivePlatform = DeviceContext.getCurrentPlatform(),
                currentEffectiveTier = licenseAdapter.tier,
                testPasServer = DebugPreferences.isMockPasEnabled(),
                useCatmullRomSpline = whiteboardSdk.settings.store.value.drawingExperimental.useCatmullRomSpline,
                dropSavedDrawingSnapshots = whiteboardSdk.settings.store.value.dropSavedDrawingSnapshots
            )
        }
    }

    /**
     * The previous override platform and tier are captured before anything changes, so the cancel
     * action can restore exactly these values.
     */
    fun setPlatform(platform: Platform?) {
        val previousPlatform = DeviceContext.getOverridePlatform()
        val previousTier = licenseAdapter.overrideTier
        DeviceContext.setOverridePlatform(platform)
        val effectivePlatform = DeviceContext.getCurrentPlatform()
        // If the effective platform is PlayStoreTablet, the tier override is forced to Full.
        // Otherwise an effective Full tier is lowered to Basic; for example, switching away from
        // the tablet platform while Full is active leaves Basic. Any other tier keeps its current
        // override.
        if (effectivePlatform == Platform.PlayStoreTablet) {
            licenseAdapter.overrideTier = FeatureTier.Full
        } else if (licenseAdapter.tier == FeatureTier.Full) {
            licenseAdapter.overrideTier = FeatureTier.Basic
        }
        featureAccessProvider.invalidate()
        _state.update {
            it.copy(
                selectedPlatform = platform,
                selectedTier = licenseAdapter.overrideTier,
                currentEffectivePlatform = effectivePlatform,
                currentEffectiveTier = licenseAdapter.tier,
            )
        }
        // The new values are already applied here. Cancelling the prompt runs applyPlatformTier
        // with the captured values.
        _sideEffects.tryEmit(
            DebugSideEffect.RestartRequired(
                message = "Restart EE to take effect",
                onCancel = { applyPlatformTier(previousPlatform, this, previousTier) },
            )
        )
    }

    /**
     * Unlike setPlatform, this emits no restart prompt and has no undo.
     */
    fun setFeatureTier(tier: FeatureTier?) {
        licenseAdapter.overrideTier = tier
        featureAccessProvider.invalidate()
        _state.update { it.copy(selectedTier = tier, currentEffectiveTier = licenseAdapter.tier) }
    }

    fun setExperimentalFlag(enabled: Boolean) {
        DebugPreferences.setShowHttpRequestsLogs(enabled)
        _state.update { it.copy(httpLogsEnabled = enabled) }
        _sideEffects.tryEmit(DebugSideEffect.RestartRequired("Restart EE to take effect"))
    }

    fun setInternalFlag(enabled: Boolean) {
        // Returning early when the value is unchanged avoids asking for a restart that would do
        // nothing.
        if (DebugPreferences.isForceNewStorage() == enabled) return
        DebugPreferences.setForceNewStorage(enabled)
        _state.update { it.copy(forceNewStorage = enabled) }
        _sideEffects.tryEmit(DebugSideEffect.RestartRequired("Restart EE to take effect"))
    }

    fun regenerateDeviceId() {
        val deviceId = DeviceUtility.getDeviceId()
        DebugPreferences.setHardwareId(deviceId)
        _state.update { it.copy(hardwareId = deviceId) }
    }

    /**
     * An empty id is ignored, leaving both the stored and the shown hardware id as they were.
     */
    fun setDeviceId(id: String) {
        if (id.isNotEmpty()) {
            DebugPreferences.setHardwareId(id)
            _state.update { it.copy(hardwareId = id) }
        }
    }

    fun setBytebotEnabled(enabled: Boolean) {
        DebugPreferences.setBytebotLicenseCheck(enabled)
        _state.update { it.copy(bytebotLicenseCheck = enabled) }
        val message = if (enabled) "Bytebot is turned on. Restart app." else "Bytebot is turned off. Restart app."
        _sideEffects.tryEmit(DebugSideEffect.ShowSnackbar(message))
    }

    fun setDataResidencyCheck(checked: Boolean) {
        // The preference is stored as "off", so checked=true writes false.
        DebugPreferences.setDataResidencyOff(!checked)
        _state.update { it.copy(dataResidencyEnabled = checked) }
        val message = if (checked) "Data residency check will be used." else "Servers from preferences will be used."
        _sideEffects.tryEmit(DebugSideEffect.ShowSnackbar(message))
        // The user is logged out after the setting changes. The dialog is dismissed only if
        // isLogged still reports true after that call.
        DiscoverUserManager.setLoggedOut()
        if (DiscoverUserManager.isLogged()) {
            _sideEffects.tryEmit(DebugSideEffect.DismissDialog)
        }
    }

    fun copyAccessToken() {
        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val webTokens = DiscoverUserManager.getWebTokens()
        val clipData = ClipData.newPlainText("NapiToken", webTokens.accessToken)
        val clipDescription = clipData.description
        val extras = PersistableBundle()
        // This is the platform's sensitive-content extra, which asks the system clipboard UI to
        // hide the copied value in its preview.
        extras.putBoolean("android.content.extra.IS_SENSITIVE", true)
        clipDescription.extras = extras
        clipboard.setPrimaryClip(clipData)
        // From API 33 the system shows its own copy confirmation, so the snackbar is only needed
        // up to S_V2 (API 32).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            _sideEffects.tryEmit(DebugSideEffect.ShowSnackbar("Napi access token copied."))
        }
    }

    fun showDeviceInfo() {
        _sideEffects.tryEmit(DebugSideEffect.ShowDeviceInfo)
    }

    fun showScreenInfo() {
        _sideEffects.tryEmit(DebugSideEffect.ShowScreenInfo)
    }

    fun showBuildInfo() {
        _sideEffects.tryEmit(DebugSideEffect.ShowBuildInfo)
    }

    fun showFileBrowser() {
        _sideEffects.tryEmit(DebugSideEffect.ShowFileBrowser)
    }

    fun crashApplication() {
        _sideEffects.tryEmit(DebugSideEffect.CrashApplication)
    }

    fun throwSdkException() {
        _sideEffects.tryEmit(DebugSideEffect.ThrowSdkException)
    }

    fun throwSdkAbort() {
        _sideEffects.tryEmit(DebugSideEffect.ThrowSdkAbort)
    }

    @Suppress("CognitiveComplexMethod", "TooGenericExceptionCaught")
    fun getStorageSizeInfo(): StorageSizeInfo? {
        // Any failure while querying or formatting returns null instead of propagating. The state
        // then holds null storage info.
        return try {
            val storageStatsManager = application.getSystemService(StorageStatsManager::class.java)
            // The stats cover the default storage volume for this app under the current user.
            val packageStats = storageStatsManager.queryStatsForPackage(
                StorageManager.UUID_DEFAULT,
                application.packageName,
                Process.myUserHandle()
            )
            // The total is the app-bytes figure, formatted with formatSize.
            val total = formatSize(packageStats.appBytes)

            // The per-data-type breakdown is only available from API 35
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Below API 35 only the total is filled in, and every breakdown field is null.
                StorageSizeInfo(total, null, null, null, null, null, null)
            } else {
                StorageSizeInfo(
                    total,
                    formatSize(packageStats.getAppBytesByDataType(3)),
                    formatSize(packageStats.getAppBytesByDataType(2)),
                    formatSize(packageStats.getAppBytesByDataType(0)),
                    formatSize(packageStats.getAppBytesByDataType(4)),
                    formatSize(packageStats.getAppBytesByDataType(1)),
                    formatSize(packageStats.getAppBytesByDataType(5))
                )
            }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * All four figures are converted with MathUtility.toMegabytes at the moment of the call.
     */
    fun getMemoryInfo(): MemoryInfo {
        val runtime = Runtime.getRuntime()
        val totalMemory = runtime.totalMemory()
        val freeMemory = runtime.freeMemory()
        // The used Java heap is the allocated total minus the free part. For example, a 64 MB
        // total with 16 MB free gives 48 MB used.
        val usedMemInMB = MathUtility.toMegabytes(totalMemory - freeMemory)
        val freeMemInMB = MathUtility.toMegabytes(freeMemory)
        val nativeSizeInMB = MathUtility.toMegabytes(Debug.getNativeHeapSize())
        val nativeFreeInMB = MathUtility.toMegabytes(Debug.getNativeHeapFreeSize())
        return MemoryInfo(
            usedJavaHeap = usedMemInMB,
            freeJavaHeap = freeMemInMB,
            totalNativeHeap = nativeSizeInMB,
            freeNativeHeap = nativeFreeInMB
        )
    }

    fun runGarbageCollection() {
        // gc is only a request to the runtime. The memory figures are re-read right after it so
        // the dialog shows its effect.
        Runtime.getRuntime().gc()
        _state.update { it.copy(memoryInfo = getMemoryInfo()) }
    }

    fun deleteRemoteConfig() {
        _sideEffects.tryEmit(DebugSideEffect.DeleteRemoteConfig)
    }

    fun setCatmullRomSpline(enabled: Boolean) {
        whiteboardSdk.settings.setUseCatmullRomSpline(enabled)
        _state.update { it.copy(useCatmullRomSpline = enabled) }
    }

    /**
     * The value goes to the SDK settings first, then the state mirrors it. refreshDebugInfo reads
     * it back from the settings store.
     */
    fun setDropSavedDrawingSnapshots2(enabled: Boolean) {
        whiteboardSdk.settings.setDropSavedDrawingSnapshots(enabled)
        _state.update { it.copy(dropSavedDrawingSnapshots = enabled) }
    }

    fun setDebugOverlay(enabled: Boolean) {
        DebugPreferences.setUpdateCollaborationAlertRequired(enabled)
        _state.update { it.copy(updateCollaborationAlert = enabled) }
    }

    /**
     * Only the state and the side effect change here. Acting on the new value is left to whoever
     * collects LeakCanaryChanged.
     */
    fun setLeakCanaryEnabled(enabled: Boolean) {
        _state.update { it.copy(leakCanaryEnabled = enabled) }
        _sideEffects.tryEmit(DebugSideEffect.LeakCanaryChanged(enabled))
    }

    /**
     * Only the notification primer delay is reset, to zero. Every other field is kept.
     */
    fun resetState() {
        _state.update { it.copy(notificationPrimerAwaitTimeMillis = 0) }
    }

    fun setDelayMillis(millis: Long) {
        _state.update { it.copy(notificationPrimerAwaitTimeMillis = millis) }
    }

    /**
     * The overlay request is emitted before the dismiss, so collectors receive them in that order.
     */
    fun showLogcatOverlay() {
        _sideEffects.tryEmit(DebugSideEffect.ShowLogcatOverlay)
        _sideEffects.tryEmit(DebugSideEffect.DismissDialog)
    }

    fun setOpsPlatform(enabled: Boolean) {
        // The undo restores this value as the ops preference.
        val wasOpsMode = _state.value.testPasServer
        val previousPlatform = DeviceContext.getOverridePlatform()
        DebugPreferences.setMockPasEnabled(enabled)
        // Turning ops mode off does not clear the override platform. selectedPlatform is then read
        // back, so it shows whatever override remains.
        if (enabled) DeviceContext.setOverridePlatform(Platform.OPS_A2)
        featureAccessProvider.invalidate()
        _state.update { it.copy(selectedPlatform = DeviceContext.getOverridePlatform(), testPasServer = enabled) }
        // Cancelling calls restoreDebugMode with the earlier ops flag and override platform
        // captured above.
        _sideEffects.tryEmit(
            DebugSideEffect.RestartRequired(
                message = "EE will Restart. After restart new app PAS Server will be installed.",
                onCancel = { restoreDebugMode(wasOpsMode, previousPlatform, this) },
            )
        )
    }

    fun getIdentityPreferences() {
        _sideEffects.tryEmit(DebugSideEffect.GetIdentityPreferences)
    }

    fun cleanIdentityPreferences() {
        _sideEffects.tryEmit(DebugSideEffect.CleanIdentityPreferences)
    }
}
