/*
 * Declares the event-reporting contract the app calls as users work. Each method records one kind
 * of action or lifecycle moment, such as launch, recording, saving, drawing, payments or license
 * checks. Each returns nothing, so callers fire and forget. Event details arrive as enums from the
 * app's tools and the whiteboard SDK wrappers, plus counts, flags and strings, and the interface
 * constrains none of their values. Implementations choose how each call is recorded, and the
 * interface imposes no call order.
 */
package com.evnenor.analytics

import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.evnenor.tools.lasertool.LaserPointerType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

interface IAnalyticsManager {

    fun trackAppLaunch()

    fun trackAppExit()

    fun trackProjectOpened()

    fun trackRecordingStarted(
        mode: RecordingMode,
        audioRecordingEnabled: Boolean
    )

    /**
     * projectSize is a Long, unlike the Int counts elsewhere, so the signature does not truncate
     * values past Int.MAX_VALUE.
     */
    fun trackProjectSaved(
        hasRecording: Boolean,
        slidesCount: Int,
        projectSize: Long
    )

    fun trackPointerChanged(type: PointerType)

    fun trackLaserPointer(type: LaserPointerType)

    fun trackHandTool()

    /**
     * Both counts are passed separately, so nothing here requires totalNumberOfPagesAfterImport to
     * be at least numberOfPagesToImport.
     */
    fun trackPagesImported(
        numberOfPagesToImport: Int,
        totalNumberOfPagesAfterImport: Int
    )

    fun trackLocalProjectCreated(creationType: AnalyticsLocalProjectCreationType)

    fun trackProjectCreated(projectSource: AnalyticsProjectSource, templateName: String?)

    fun trackPageRenamed(index: Int, title: String)

    fun trackProjectClosed()

    /**
     * roomCode and presCode are nullable, so a status can be reported without either code.
     */
    fun trackNetworkStatus(
        networkReachable: Boolean,
        reason: String,
        roomCode: String?,
        presCode: String?
    )

    fun trackColorChanged(
        changeType: AnalyticsColorChangeType,
        toolType: AnalyticsColorChangeToolType,
        toolbarColorIndex: Int
    )

    /**
     * totalLineCount is passed in rather than derived, so nothing here ensures it equals the sum
     * of the four per-tool counts, for example 3 + 2 + 1 + 0 = 6.
     */
    fun trackLinesDrawn(
        totalLineCount: Int,
        penLineCount: Int,
        pencilLineCount: Int,
        highlighterLineCount: Int,
        eraserLineCount: Int
    )

    fun trackClassroomShare(from: GoogleClassroomSharedFrom)

    fun trackSignIn()

    fun trackSignOut()

    fun trackRecordingStopped()

    fun trackSettingsOpened()

    fun trackRecordable(recordable: Boolean)

    fun trackUndo()

    fun trackRedo()

    fun trackTipDismissed(
        dismissType: String,
        tipIndex: Int,
        tipId: String,
        time: Float
    )

    fun trackImport(source: AnalyticsImportSource)

    fun trackWorkspaceChanged(workspaceType: UserWorkspace)

    fun trackMediaInserted(
        mediaType: AnalyticsInsertMediaType,
        subtype: AnalyticsInsertObjectSubType?
    )

    /**
     * Unlike trackProjectCreated, orientation and source are nullable here and locality is
     * flagged, so a creation with unknown orientation or source can still be reported.
     */
    fun trackOrientedProjectCreated(
        orientation: ProjectOrientationType?,
        projectSource: AnalyticsProjectSource?,
        templateName: String?,
        isLocal: Boolean
    )

    /**
     * This is the only member with a body, and the default is empty. Implementations that do not
     * buffer can skip overriding it, and calling it then does nothing.
     */
    fun flush() {}

    fun trackError(errorData: ErrorData)

    fun trackPurchaseStart()

    /**
     * The timestamps map is typed Map<*, *>, so neither key nor value types are checked.
     * Implementations must cast or stringify entries themselves.
     */
    fun trackStartup(
        wasForceStopped: Boolean,
        startupType: Int,
        startupTimestamps: Map<*, *>,
        startComponent: Int
    )

    fun trackPresentationJoined(
        presentationCode: String,
        roomCode: String,
        userId: Long
    )

    fun trackObjectInserted(subType: AnalyticsInsertObjectSubType)

    fun trackExport(exportType: AnalyticsExportTypes)
    fun trackLicenseStatus(licenseStatus: BytebotLicenseStatus)

    fun trackLicenseRefresh()

    fun trackEvent(type: String)

    fun trackCutOut(type: CutOutMode)

    fun trackCancel()

    fun trackCancelAll()

    fun trackBack()

    fun trackHome()

    fun trackUserIdentified(userId: Long)

    fun trackExportFrom(exportSource: String, exportType: AnalyticsExportTypes)

    fun trackPaymentCompleted(data: PaymentCompletedEventData)

    fun trackPaymentRestored()

    fun trackPaymentStarted()

    fun trackLimitReached(limitType: LimitType)

    fun trackInspectorAction(actionType: InspectorActionType)

    fun trackInspectorOpened()

    fun trackMathTool(type: AnalyticsMathToolType)

    /**
     * Integer-valued counterpart of trackSettingStringChanged, which takes the same settings type
     * and key with a String value.
     */
    fun trackSettingChanged(settingsType: AnalyticsSettingsType, parameter: AnalyticsParametersKeys, value: Int)

    fun trackScreenView()

    fun trackFontChanged(fontName: String, fontSize: Int)

    fun trackFileInfo(fileInfo: Map<*, *>)

    fun trackParameter(actionType: AnalyticsParametersKeys)

    fun trackPaymentId(paymentId: String)

    fun trackBackgroundChanged(
        analyticsBackgroundType: AnalyticsBackgroundType,
        analyticsBackgroundName: String
    )

    fun trackLimitWarning(limitType: LimitType)

    fun trackProjectLoaded(isLocal: Boolean, name: String, code: String?)

    /**
     * Takes the SDK's ShapeType, whereas trackShapeCreated takes the shape tool's
     * PersistentShapeTypes.
     */
    fun trackShapeChanged(
        hasBorder: Boolean,
        hasShadow: Boolean,
        shapeType: ShapeType
    )

    /**
     * A shape drawn with the shape tool, with the tool's persisted shape selection.
     */
    fun trackShapeCreated(
        hasBorder: Boolean,
        hasShadow: Boolean,
        shapeTypes: PersistentShapeTypes
    )

    /**
     * The zoom tool's first touch reports whether zooming is enabled.
     */
    fun onZoomEnabledChanged(enabled: Boolean)

    fun trackPageAdded(index: Int, title: String)

    fun trackEraserChanged(eraserType: AnalyticsParametersKeys)

    fun trackPreviewOpened()

    fun trackPresentationEnded()

    fun trackSettingStringChanged(settingsType: AnalyticsSettingsType, parameter: AnalyticsParametersKeys, value: String)
}
