package com.evnenor.analytics

import android.app.Application
import android.os.Bundle
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.evnenor.tools.lasertool.LaserPointerType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.google.firebase.analytics.FirebaseAnalytics
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

/**
 * The tracker that AnalyticsManagerFactory hands to AnalyticsUtility: each call of the contract is
 * logged to Firebase Analytics as one event, named after the call ("trackAppLaunch" is logged as
 * "app_launch"), with the call's arguments as its parameters. Null arguments are left out;
 * enumerations and other objects are sent as their text.
 */
class FirebaseAnalyticsManager(application: Application) : IAnalyticsManager {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> {}
                is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                // Firebase keeps at most 100 characters of a text parameter.
                else -> bundle.putString(key, value.toString().take(MAX_TEXT_LENGTH))
            }
        }
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun trackAppLaunch() = log("app_launch")

    override fun trackAppExit() = log("app_exit")

    override fun trackProjectOpened() = log("project_opened")

    override fun trackRecordingStarted(mode: RecordingMode, audioRecordingEnabled: Boolean) =
        log("recording_started", "mode" to mode, "audio_recording_enabled" to audioRecordingEnabled)

    override fun trackProjectSaved(hasRecording: Boolean, slidesCount: Int, projectSize: Long) =
        log("project_saved", "has_recording" to hasRecording, "slides_count" to slidesCount, "project_size" to projectSize)

    override fun trackPointerChanged(type: PointerType) = log("pointer_changed", "type" to type)

    override fun trackLaserPointer(type: LaserPointerType) = log("laser_pointer", "type" to type)

    override fun trackHandTool() = log("hand_tool")

    override fun trackPagesImported(numberOfPagesToImport: Int, totalNumberOfPagesAfterImport: Int) =
        log(
            "pages_imported",
            "number_of_pages_to_import" to numberOfPagesToImport,
            "total_number_of_pages_after_import" to totalNumberOfPagesAfterImport
        )

    override fun trackLocalProjectCreated(creationType: AnalyticsLocalProjectCreationType) =
        log("local_project_created", "creation_type" to creationType)

    override fun trackProjectCreated(projectSource: AnalyticsProjectSource, templateName: String?) =
        log("project_created", "project_source" to projectSource, "template_name" to templateName)

    override fun trackPageRenamed(index: Int, title: String) = log("page_renamed", "index" to index, "title" to title)

    override fun trackProjectClosed() = log("project_closed")

    override fun trackNetworkStatus(networkReachable: Boolean, reason: String, roomCode: String?, presCode: String?) =
        log(
            "network_status",
            "network_reachable" to networkReachable,
            "reason" to reason,
            "room_code" to roomCode,
            "presentation_code" to presCode
        )

    override fun trackColorChanged(
        changeType: AnalyticsColorChangeType,
        toolType: AnalyticsColorChangeToolType,
        toolbarColorIndex: Int
    ) = log("color_changed", "change_type" to changeType, "tool_type" to toolType, "toolbar_color_index" to toolbarColorIndex)

    override fun trackLinesDrawn(
        totalLineCount: Int,
        penLineCount: Int,
        pencilLineCount: Int,
        highlighterLineCount: Int,
        eraserLineCount: Int
    ) = log(
        "lines_drawn",
        "total_line_count" to totalLineCount,
        "pen_line_count" to penLineCount,
        "pencil_line_count" to pencilLineCount,
        "highlighter_line_count" to highlighterLineCount,
        "eraser_line_count" to eraserLineCount
    )

    override fun trackClassroomShare(from: GoogleClassroomSharedFrom) = log("classroom_share", "from" to from)

    override fun trackSignIn() = log("sign_in")

    override fun trackSignOut() = log("sign_out")

    override fun trackRecordingStopped() = log("recording_stopped")

    override fun trackSettingsOpened() = log("settings_opened")

    override fun trackRecordable(recordable: Boolean) = log("recordable", "recordable" to recordable)

    override fun trackUndo() = log("undo")

    override fun trackRedo() = log("redo")

    override fun trackTipDismissed(dismissType: String, tipIndex: Int, tipId: String, time: Float) =
        log("tip_dismissed", "dismiss_type" to dismissType, "tip_index" to tipIndex, "tip_id" to tipId, "time" to time)

    override fun trackImport(source: AnalyticsImportSource) = log("import", "source" to source)

    override fun trackWorkspaceChanged(workspaceType: UserWorkspace) =
        log("workspace_changed", "workspace_type" to workspaceType)

    override fun trackMediaInserted(mediaType: AnalyticsInsertMediaType, subtype: AnalyticsInsertObjectSubType?) =
        log("media_inserted", "media_type" to mediaType, "subtype" to subtype)

    override fun trackOrientedProjectCreated(
        orientation: ProjectOrientationType?,
        projectSource: AnalyticsProjectSource?,
        templateName: String?,
        isLocal: Boolean
    ) = log(
        "oriented_project_created",
        "orientation" to orientation,
        "project_source" to projectSource,
        "template_name" to templateName,
        "is_local" to isLocal
    )

    override fun trackError(errorData: ErrorData) =
        log("error", "known_error" to errorData.knownError, "debug_message" to errorData.debugMessage, "code" to errorData.code)

    override fun trackPurchaseStart() = log("purchase_start")

    override fun trackStartup(wasForceStopped: Boolean, startupType: Int, startupTimestamps: Map<*, *>, startComponent: Int) =
        log(
            "startup",
            "was_force_stopped" to wasForceStopped,
            "startup_type" to startupType,
            "startup_timestamps" to startupTimestamps,
            "start_component" to startComponent
        )

    override fun trackPresentationJoined(presentationCode: String, roomCode: String, userId: Long) =
        log("presentation_joined", "presentation_code" to presentationCode, "room_code" to roomCode, "user_id" to userId)

    override fun trackObjectInserted(subType: AnalyticsInsertObjectSubType) = log("object_inserted", "sub_type" to subType)

    override fun trackExport(exportType: AnalyticsExportTypes) = log("export", "export_type" to exportType)

    override fun trackLicenseStatus(licenseStatus: BytebotLicenseStatus) =
        log("license_status", "license_status" to licenseStatus)

    override fun trackLicenseRefresh() = log("license_refresh")

    override fun trackEvent(type: String) = log("event", "type" to type)

    override fun trackCutOut(type: CutOutMode) = log("cut_out", "type" to type)

    override fun trackCancel() = log("cancel")

    override fun trackCancelAll() = log("cancel_all")

    override fun trackBack() = log("back")

    override fun trackHome() = log("home")

    override fun trackUserIdentified(userId: Long) {
        firebaseAnalytics.setUserId(userId.toString())
        log("user_identified", "user_id" to userId)
    }

    override fun trackExportFrom(exportSource: String, exportType: AnalyticsExportTypes) =
        log("export_from", "export_source" to exportSource, "export_type" to exportType)

    override fun trackPaymentCompleted(data: PaymentCompletedEventData) =
        log(
            "payment_completed",
            "payment_id" to data.paymentId,
            "value" to data.value,
            "currency" to data.currency,
            "trial" to data.trial
        )

    override fun trackPaymentRestored() = log("payment_restored")

    override fun trackPaymentStarted() = log("payment_started")

    override fun trackLimitReached(limitType: LimitType) = log("limit_reached", "limit_type" to limitType)

    override fun trackInspectorAction(actionType: InspectorActionType) = log("inspector_action", "action_type" to actionType)

    override fun trackInspectorOpened() = log("inspector_opened")

    override fun trackMathTool(type: AnalyticsMathToolType) = log("math_tool", "type" to type)

    override fun trackSettingChanged(settingsType: AnalyticsSettingsType, parameter: AnalyticsParametersKeys, value: Int) =
        log("setting_changed", "settings_type" to settingsType, "parameter" to parameter.key, "value" to value)

    override fun trackScreenView() = log("screen_view")

    override fun trackFontChanged(fontName: String, fontSize: Int) =
        log("font_changed", "font_name" to fontName, "font_size" to fontSize)

    override fun trackFileInfo(fileInfo: Map<*, *>) =
        log("file_info", *fileInfo.map { (key, value) -> key.toString() to value }.toTypedArray())

    override fun trackParameter(actionType: AnalyticsParametersKeys) = log("parameter", "action_type" to actionType.key)

    override fun trackPaymentId(paymentId: String) = log("payment_id", "payment_id" to paymentId)

    override fun trackBackgroundChanged(analyticsBackgroundType: AnalyticsBackgroundType, analyticsBackgroundName: String) =
        log("background_changed", "background_type" to analyticsBackgroundType, "background_name" to analyticsBackgroundName)

    override fun trackLimitWarning(limitType: LimitType) = log("limit_warning", "limit_type" to limitType)

    override fun trackProjectLoaded(isLocal: Boolean, name: String, code: String?) =
        log("project_loaded", "is_local" to isLocal, "name" to name, "code" to code)

    override fun trackShapeChanged(hasBorder: Boolean, hasShadow: Boolean, shapeType: ShapeType) =
        log("shape_changed", "has_border" to hasBorder, "has_shadow" to hasShadow, "shape_type" to shapeType)

    override fun trackShapeCreated(hasBorder: Boolean, hasShadow: Boolean, shapeTypes: PersistentShapeTypes) =
        log("shape_created", "has_border" to hasBorder, "has_shadow" to hasShadow, "shape_types" to shapeTypes)

    override fun onZoomEnabledChanged(enabled: Boolean) = log("zoom_enabled_changed", "enabled" to enabled)

    override fun trackPageAdded(index: Int, title: String) = log("page_added", "index" to index, "title" to title)

    override fun trackEraserChanged(eraserType: AnalyticsParametersKeys) = log("eraser_changed", "eraser_type" to eraserType.key)

    override fun trackPreviewOpened() = log("preview_opened")

    override fun trackPresentationEnded() = log("presentation_ended")

    override fun trackSettingStringChanged(settingsType: AnalyticsSettingsType, parameter: AnalyticsParametersKeys, value: String) =
        log("setting_string_changed", "settings_type" to settingsType, "parameter" to parameter.key, "value" to value)

    private companion object {
        const val MAX_TEXT_LENGTH = 100
    }
}
