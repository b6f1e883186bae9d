/*
 * Passes app events on to a list of analytics trackers, which is filled only while
 * AcpContentProvider reports ready. setup runs refreshManagers once and registers a provider
 * listener that runs it again later. refreshManagers rebuilds the list only when readiness differs
 * from the last applied value. Every notify and track method then calls one tracker method on each
 * list entry in order, so while the list is empty they do nothing. projectEditor is looked up
 * through a Hilt entry point when the object initializes, and notifyWorkspaceChanged reads its
 * state to decide whether to also flush every tracker.
 */
package com.evnenor.analytics

import android.app.Application
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.sources.acp.AcpContentProvider
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors

object AnalyticsUtility {

    @JvmStatic
    fun getInstance(): AnalyticsUtility = this

    /**
     * Shared by every notify method and rebuilt only by refreshManagers. It holds whatever
     * AnalyticsManagerFactory.createTrackers returned at the last switch to ready, and it is empty
     * before that.
     */
    internal val managers: MutableList<IAnalyticsManager> = ArrayList()
    /**
     * Last readiness value applied to managers. It starts false, so a first refresh while the
     * provider is not ready changes nothing, and a first refresh while it is ready builds the
     * trackers.
     */
    private var analyticsEnabled = false
    /**
     * Resolved when AnalyticsUtility is first accessed, so ExplainApplication.instance must
     * already be set by then.
     */
    private val projectEditor: IProjectEditor = EntryPointAccessors.fromApplication(ExplainApplication.instance,
                                                                      InjectionEntryPoint::class.java).projectEditor

    /**
     * Trace: with analyticsEnabled false and isReady true, the list is cleared, filled with new
     * trackers and the flag set true. Another call with isReady true keeps those same trackers. A
     * later call with isReady false empties the list and sets the flag false.
     */
    fun refreshManagers(applicationContext: Application) {
        val isReady = AcpContentProvider.getInstance().isReady
        if (analyticsEnabled != isReady) {
            // Clearing first means a switch to ready never keeps old trackers next to new ones,
            // and a switch to not ready leaves the list empty.
            managers.clear()
            if (isReady) {
                managers.addAll(
                    AnalyticsManagerFactory.createTrackers(applicationContext))
            }
            // Set only after the list is updated, so the flag always matches what managers holds.
            analyticsEnabled = isReady
        }
    }

    /**
     * The immediate refresh covers a provider that is already ready. The listener covers readiness
     * changes that happen afterwards, each routed through initialize.
     */
    fun setup(applicationContext: Application) {
        refreshManagers(applicationContext)
        AcpContentProvider.getInstance().addListener { initialize(applicationContext) }
    }

    /**
     * Same as refreshManagers; the listener lambda in setup calls this.
     */
    private fun initialize(applicationContext: Application) = refreshManagers(applicationContext)

    /**
     * Like the other notify methods, this makes one call per tracker, in list order. It does
     * nothing while the list is empty.
     */
    fun notifyLimitReached(action: LimitType) {
        managers.forEach { it.trackLimitWarning(action) }
    }

    fun notifyCanvasReset() {
        managers.forEach { it.trackCancelAll() }
    }

    fun notifyImportStarted(source: AnalyticsImportSource) {
        managers.forEach { it.trackImport(source) }
    }

    /**
     * Both counts are passed to each tracker unchanged; no check ties one to the other.
     */
    fun notifyPagesImported(numberOfPagesToImport: Int,
                            totalNumberOfPagesAfterImport: Int) {
        managers.forEach {
            it.trackPagesImported(numberOfPagesToImport, totalNumberOfPagesAfterImport)
        }
    }

    fun notifyInspectorAction(actionType: InspectorActionType) {
        managers.forEach { it.trackInspectorAction(actionType) }
    }

    fun notifyFlush() {
        managers.forEach { it.trackProjectClosed() }
    }

    fun notifyPointerTypeChanged(type: PointerType) {
        managers.forEach { it.trackPointerChanged(type) }
    }

    fun notifyPageTitled(index: Int,
                         title: String) {
        managers.forEach { it.trackPageRenamed(index, title) }
    }

    fun notifyMathToolUsed(type: AnalyticsMathToolType) {
        managers.forEach { it.trackMathTool(type) }
    }

    /**
     * The same map instance goes to every tracker, so a tracker that changed it would affect the
     * ones after it.
     */
    fun notifyFileInfo(fileInfo: Map<String, Any>) {
        managers.forEach { it.trackFileInfo(fileInfo) }
    }

    fun notifyShapeInserted(hasBorder: Boolean,
                            hasShadow: Boolean,
                            shapeType: ShapeType) {
        managers.forEach { it.trackShapeChanged(hasBorder, hasShadow, shapeType) }
    }

    /**
     * subtype may be null, and the null is passed through to each tracker.
     */
    fun notifyMediaInserted(mediaType: AnalyticsInsertMediaType,
                            subtype: AnalyticsInsertObjectSubType?) {
        managers.forEach { it.trackMediaInserted(mediaType, subtype) }
    }

    fun notifyTipDismissed(dismissType: String,
                           tipIndex: Int,
                           tipId: String,
                           time: Float) {
        managers.forEach { it.trackTipDismissed(dismissType, tipIndex, tipId, time) }
    }

    fun notifyPaymentCompleted(data: PaymentCompletedEventData) {
        managers.forEach { it.trackPaymentCompleted(data) }
    }

    fun notifyPaymentId(paymentId: String) {
        managers.forEach { it.trackPaymentId(paymentId) }
    }

    fun notifyFeatureUsed(type: String) {
        managers.forEach { it.trackEvent(type) }
    }

    /**
     * Each nullable argument is passed through as it is, so trackers receive null when the caller
     * has none.
     */
    fun notifyProjectCreated(orientation: ProjectOrientationType?,
                             projectSource: AnalyticsProjectSource?,
                             templateName: String?,
                             isLocal: Boolean) {
        managers.forEach {
            it.trackOrientedProjectCreated(
                    orientation,
                    projectSource,
                    templateName,
                    isLocal)
        }
    }

    fun notifyPreviewOpened() {
        managers.forEach { it.trackPreviewOpened() }
    }

    /**
     * code may be null and is passed through unchanged, while name is always non-null.
     */
    fun notifyProjectOpened(isLocal: Boolean,
                            name: String,
                            code: String?) {
        managers.forEach { it.trackProjectLoaded(isLocal, name, code) }
    }

    /**
     * Project creation started from files handed over by another app or from the new-project
     * shortcut.
     */
    fun trackExternalProjectOpened() {
        managers.forEach { it.trackPreviewOpened() }
    }

    fun trackUserLoggedIn() {
        managers.forEach { it.trackSignIn() }
    }

    fun notifyPanelClosed() {
        managers.forEach { it.trackPaymentRestored() }
    }

    fun notifyExportFinished() {
        managers.forEach { it.trackLicenseRefresh() }
    }

    fun notifyRecordingStarted(mode: RecordingMode,
                               audioRecordingEnabled: Boolean) {
        managers.forEach { it.trackRecordingStarted(mode, audioRecordingEnabled) }
    }

    fun notifyCanvasCleared() {
        managers.forEach { it.trackCancel() }
    }

    fun notifyProjectSaved() {
        managers.forEach { it.trackBack() }
    }

    fun notifyProjectSummary(hasRecording: Boolean,
                             slidesCount: Int,
                             projectSize: Long) {
        managers.forEach { it.trackProjectSaved(hasRecording, slidesCount, projectSize) }
    }

    fun notifySlidesChanged() {
        managers.forEach { it.trackRedo() }
    }

    fun notifySettingChanged(settingsType: AnalyticsSettingsType,
                             parameter: AnalyticsParametersKeys,
                             value: Int) {
        managers.forEach { it.trackSettingChanged(settingsType, parameter, value) }
    }

    fun notifySettingChangedText(settingsType: AnalyticsSettingsType,
                                 parameter: AnalyticsParametersKeys,
                                 value: String) {
        managers.forEach { it.trackSettingStringChanged(settingsType, parameter, value) }
    }

    /**
     * Sends the flag as an integer setting through notifySettingChanged: true becomes 1 and false
     * becomes 0, so trackers see no separate Boolean event.
     */
    fun notifySettingChangedFlag(settingsType: AnalyticsSettingsType,
                                 parameter: AnalyticsParametersKeys,
                                 value: Boolean) {
        notifySettingChanged(settingsType, parameter, if (value) 1 else 0)
    }

    fun notifyTimerReset() {
        managers.forEach { it.trackUndo() }
    }

    fun notifyAccountLinked() {
        managers.forEach { it.trackHome() }
    }

    fun notifyAuthChanged() {
        managers.forEach { it.trackAppLaunch() }
    }

    fun notifyLogout() {
        managers.forEach { it.trackInspectorOpened() }
    }

    fun notifyParameterChanged(actionType: AnalyticsParametersKeys) {
        managers.forEach { it.trackParameter(actionType) }
    }

    fun notifyProjectClosed() {
        managers.forEach { it.trackProjectOpened() }
    }

    fun notifyLocalProjectCreated(creationType: AnalyticsLocalProjectCreationType) {
        managers.forEach { it.trackLocalProjectCreated(creationType) }
    }

    /**
     * The timestamp map and the Int codes are passed on to trackers without reading them here.
     */
    fun notifyStartup(wasForceStopped: Boolean,
                      startupType: Int,
                      startupTimestamps: Map<Int, Long>,
                      startComponent: Int) {
        managers.forEach { it.trackStartup(wasForceStopped, startupType, startupTimestamps, startComponent) }
    }

    fun notifyShutdown() {
        managers.forEach { it.trackSettingsOpened() }
    }

    fun notifyDeviceRegistered() {
        managers.forEach { it.trackAppExit() }
    }

    fun notifyProjectFromSource(projectSource: AnalyticsProjectSource,
                                templateName: String?) {
        managers.forEach { it.trackProjectCreated(projectSource, templateName) }
    }

    fun notifyLicenseRefreshed() {
        managers.forEach { it.trackScreenView() }
    }

    fun notifyFontChanged(fontName: String,
                          fontSize: Int) {
        managers.forEach { it.trackFontChanged(fontName, fontSize) }
    }

    fun notifyPurge() {
        managers.forEach { it.trackPaymentStarted() }
    }

    fun notifyPlaybackStarted() {
        managers.forEach { it.trackSignOut() }
    }

    fun notifyLicenseStatus(licenseStatus: BytebotLicenseStatus) {
        managers.forEach { it.trackLicenseStatus(licenseStatus) }
    }

    fun notifyRecordingPaused() {
        managers.forEach { it.trackSignIn() }
    }

    fun notifyBackgroundSet(analyticsBackgroundType: AnalyticsBackgroundType,
                            analyticsBackgroundName: String) {
        managers.forEach { it.trackBackgroundChanged(analyticsBackgroundType, analyticsBackgroundName) }
    }

    /**
     * roomCode and presCode are nullable and go to each tracker as they are.
     */
    fun notifyConnectionChanged(networkReachable: Boolean,
                                reason: String,
                                roomCode: String?,
                                presCode: String?
    ) {
        managers.forEach { it.trackNetworkStatus(networkReachable, reason, roomCode, presCode) }
    }

    fun notifyJoinedRoom(presentationCode: String,
                         roomCode: String,
                         userId: Long) {
        managers.forEach { it.trackPresentationJoined(presentationCode, roomCode, userId) }
    }

    fun notifyPageRenamed(index: Int,
                          title: String) {
        managers.forEach { it.trackPageAdded(index, title) }
    }

    /**
     * Delegates with toolbarColorIndex left at its default of 0.
     */
    fun notifyColorChanged(changeType: AnalyticsColorChangeType,
                           toolType: AnalyticsColorChangeToolType
    ) = notifyColorChangedAtIndex(changeType, toolType)


    fun notifyUserChanged(userId: Long) {
        managers.forEach { it.trackUserIdentified(userId) }
    }

    /**
     * Callers that omit toolbarColorIndex send 0. For example, notifyColorChanged(a, b) results in
     * trackColorChanged(a, b, 0) on each tracker.
     */
    fun notifyColorChangedAtIndex(changeType: AnalyticsColorChangeType,
                                  toolType: AnalyticsColorChangeToolType,
                                  toolbarColorIndex: Int = 0
    ) {
        managers.forEach { it.trackColorChanged(changeType, toolType, toolbarColorIndex) }
    }

    fun notifyToolChanged() {
        managers.forEach { it.trackPurchaseStart() }
    }

    /**
     * Every tracker first receives the workspace change. Only after that may a flush follow.
     */
    fun notifyWorkspaceChanged(workspaceType: UserWorkspace
    ) {
        managers.forEach { it.trackWorkspaceChanged(workspaceType) }
        // The cast expects store.value to be an IProjectEditor.State, and it throws
        // ClassCastException otherwise. When split-screen drawing is active, flush is called on
        // each tracker after the change has been sent.
        if ((projectEditor.store.value as IProjectEditor.State).isSplitScreenDrawActive) {
            // Also flush while split screen drawing is active
            managers.forEach { it.flush() }
        }
    }

    fun notifyCutOut(type: CutOutMode) {
        managers.forEach { it.trackCutOut(type) }
    }

    fun notifyRecordableChanged(recordable: Boolean) {
        managers.forEach { it.trackRecordable(recordable) }
    }

    /**
     * The five counts go to each tracker in the same order; none of them is checked or summed
     * here.
     */
    fun notifyLineCounts(totalLineCount: Int,
                         penLineCount: Int,
                         pencilLineCount: Int,
                         highlighterLineCount: Int,
                         eraserLineCount: Int
    ) {
        managers.forEach {
            it.trackLinesDrawn(totalLineCount,
                               penLineCount,
                               pencilLineCount,
                               highlighterLineCount,
                               eraserLineCount)
        }
    }

    fun notifyClassroomShared(from: GoogleClassroomSharedFrom) {
        managers.forEach { it.trackClassroomShare(from) }
    }

    fun notifyObjectInserted(subType: AnalyticsInsertObjectSubType) {
        managers.forEach { it.trackObjectInserted(subType) }
    }

    fun notifyEraserUsed(eraserType: AnalyticsParametersKeys) {
        managers.forEach { it.trackEraserChanged(eraserType) }
    }

    /**
     * The ErrorData is handed as one object to each tracker's trackError.
     */
    fun notifyError(errorData: ErrorData) {
        managers.forEach { it.trackError(errorData) }
    }

    fun notifyExportStarted(exportSource: String,
                            exportType: AnalyticsExportTypes) {
        managers.forEach { it.trackExportFrom(exportSource, exportType) }
    }

    fun notifyExportCompleted(exportType: AnalyticsExportTypes) {
        managers.forEach { it.trackExport(exportType) }
    }

    fun notifyPresentationEnded() {
        managers.forEach { it.trackPresentationEnded() }
    }

    fun notifyLimitExceeded(action: LimitType) {
        managers.forEach { it.trackLimitReached(action) }
    }
}
