package com.evnenor.analytics

import android.app.Application
import android.graphics.Point
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility
import com.evnenor.cloudservices.licenseserver.LicenseStatus
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.weltaren.common.ExplainApplication
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.recording.enums.MCCRecordingMode
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tools.cutouttool.CutOutType
import com.evnenor.tools.lasertool.LaserPointerType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.StringUtility
import com.evnenor.workspaces.WorkspaceType
import com.weltaren.telemetry.Telemetry
import com.weltaren.telemetry.TelemetryInitializer
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends each analytics event through Telemetry. Four high-frequency events are throttled by the
 * AtomicBoolean flags below, so each is reported at most once per 60-second window.
 */
class MixPanelUtility(private val application: Application) : IAnalyticsManager {

    /**
     * True while the drawing-creation event is inside its 60 s quiet window; startEventLimiter
     * sets it and clears it when its timer finishes.
     */
    private val drawingCreationSent = AtomicBoolean(false)
    private val eraserToolSent = AtomicBoolean(false)
    private val slideSorterSent = AtomicBoolean(false)
    private val colorChangeSent = AtomicBoolean(false)

    /**
     * Telemetry must be initialized here, before any track call runs, because every method sends
     * through it.
     */
    init {
        // The panel initializer is loaded by class name, so builds without that class still run.
        // runCatching swallows the failed lookup and leaves Telemetry setup unaffected.
        if (DeviceUtility.isCyvenorDevice()) {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                AppInitializer.getInstance(application).initializeComponent(
                    Class.forName("com.weltaren.activpanel.ActivpanelInitializer") as Class<out Initializer<Any>>
                )
            }
        }
        // Runs on every device, after the optional panel initializer.
        AppInitializer.getInstance(application).initializeComponent(TelemetryInitializer::class.java)
    }

    override fun trackCollaborationJoined(
        userId: Long,
        presentationCode: String,
        roomCode: String,
        clientId: String?
    ) {
        // org.json drops a key when put() is given null, so a null clientId leaves ClientId out of
        // the event.
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PresentationCode.getKey(), presentationCode)
            put(AnalyticsParametersKeys.RoomCode.getKey(), roomCode)
            put(AnalyticsParametersKeys.UserID.getKey(), userId)
            put(AnalyticsParametersKeys.ClientId.getKey(), clientId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventCollaborationJoined.getKey(), eventParams)
    }

    override fun trackSignOut() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSignOut.getKey(), null)
    }

    override fun trackNoOpC() {
    }

    override fun trackPlatform() {
        val platform = AnalyticsCommonUtils.getPlatformType(application)
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PlatformType.getKey(), platform)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventAndroidPlatform.getKey(), eventParams)
    }

    override fun trackInsertPdfStarted(pageNumber: Int, totalPageNumber: Int) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.NumberOfPagesToImport.getKey(), pageNumber)
            put(AnalyticsParametersKeys.TotalNumberOfPagesAfterImport.getKey(), totalPageNumber)
        }
        Telemetry.send(AnalyticsEventsKeys.InsertPDFStarted.getKey(), eventParams)
    }

    override fun trackCutOutTool(type: CutOutType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Mode.getKey(), type.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventCutOutTool.getKey(), eventParams)
    }

    override fun trackStartWithSelected(selectedType: AnalyticsLocalProjectCreationType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.getKey(), selectedType.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventStartWithSelected.getKey(), eventParams)
    }

    override fun trackWorkspaceChanged(workspaceType: WorkspaceType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Workspace.getKey(), workspaceType.name)
        }
        Telemetry.send(AnalyticsEventsKeys.WorkspaceChanged.getKey(), eventParams)
    }

    /**
     * putOpt skips a null template id, so Name is sent only when a template was tried.
     */
    override fun trackTemplateSelected(source: AnalyticsProjectSource, triedTemplateId: String?) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.From.getKey(), AnalyticsCommonUtils.getProjectSourceName(source))
            putOpt(AnalyticsParametersKeys.Name.getKey(), triedTemplateId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTemplateSelected.getKey(), eventParams)
    }

    override fun trackLearnWithExpertsElementSelected(position: Int, tabsName: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ElementIndex.getKey(), position)
            // The element name is cut to its first 100 characters; shorter names are sent whole.
            put(AnalyticsParametersKeys.ElementName.getKey(), tabsName.take(100))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventLearnWithExpertsElementSelected.getKey(),
            eventParams
        )
    }

    override fun trackInviteMenuOpened() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInviteMenuOpened.getKey(), null)
    }

    /**
     * Throttled: calls made within 60 s of a sent color-change event return early and are dropped,
     * not queued.
     */
    override fun trackColorChange(
        colorChangeType: AnalyticsColorChangeType,
        tool: AnalyticsColorChangeToolType,
        customToolbarColorIndex: Int
    ) {
        if (colorChangeSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ColorChangeType.getKey(), colorChangeType.getKey())
            put(AnalyticsParametersKeys.Tool.getKey(), tool.getKey())
            // An index of 0 means no predefined toolbar color, so the key is omitted rather than
            // sent as 0.
            if (customToolbarColorIndex != 0) {
                put(
                    AnalyticsParametersKeys.PredefinedToolbarColorIndex.getKey(),
                    customToolbarColorIndex
                )
            }
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventColorChange.getKey(), eventParams)
        startEventLimiter(colorChangeSent)
    }

    /**
     * Timings are reported in milliseconds relative to metric 0, which must be present in the map.
     */
    override fun trackApplicationStartInfo(
        isForceStopped: Boolean,
        startupType: Int,
        metrics: Map<Int, Long>
    ) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.WasForceStopped.getKey(), isForceStopped)
            // A startupType of 0 leaves StartupType out of the event.
            if (startupType != 0) {
                put(
                    AnalyticsParametersKeys.StartupType.getKey(),
                    AnalyticsCommonUtils.getStartupTypeName(startupType)
                )
            }
            // Timestamp of metric 0 is the reference point for all other metrics
            val appStart = metrics.toList().sortedBy { it.second }.toMap()[0]!!
            // Each metric other than 0 becomes an offset from appStart. For example, metric 0 at
            // 1_000_000_000 ns and another metric at 1_250_000_000 ns gives 250 ms. The conversion
            // truncates toward zero, and a timestamp earlier than metric 0 yields a negative
            // value.
            metrics.forEach { (metric, timestamp) ->
                if (metric != 0) {
                    val startupTimeInMillis =
                        TimeUnit.NANOSECONDS.toMillis(timestamp - appStart)

                    // The metric key comes from AnalyticsCommonUtils, so two metric ids mapping to
                    // the same key would overwrite each other.
                    put(AnalyticsCommonUtils.getStartupMetricKey(metric), startupTimeInMillis)
                }

            }
        }
        Telemetry.send(AnalyticsEventsKeys.ApplicationStartInfo.getKey(), eventParams)
        eventParams.toString()
    }

    /**
     * Throttled like color changes: only the first call in each 60 s window is sent, and the
     * counts from skipped calls are not accumulated.
     */
    override fun trackDrawingCreation(
        lineCount: Int,
        penLines: Int,
        pencilLines: Int,
        highlighterLines: Int,
        eraserLines: Int
    ) {
        if (drawingCreationSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.LineCount.getKey(), lineCount)
            put(AnalyticsParametersKeys.PenLines.getKey(), penLines)
            put(AnalyticsParametersKeys.PencilLines.getKey(), pencilLines)
            put(AnalyticsParametersKeys.HighlighterLines.getKey(), highlighterLines)
            put(AnalyticsParametersKeys.EraserLines.getKey(), eraserLines)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventDrawingCreation.getKey(), eventParams)
        startEventLimiter(drawingCreationSent)
    }

    override fun trackProjectSharedToClassroom(from: GoogleClassroomSharedFrom) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.From.getKey(), from.value)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventProjectSharedToClassroom.getKey(),
            eventParams
        )
    }

    override fun trackShapeTool(border: Boolean, fill: Boolean, shapeType: PersistentShapeTypes) {
        // ShapeType.None means the shape is a custom one, so the custom shape type's name is
        // reported instead.
        val shape = if (shapeType.shapeType != ShapeType.None) {
            shapeType.shapeType.name
        } else {
            shapeType.customShapeType.name
        }

        val eventParams = JSONObject().apply {
            // Booleans are sent as 1/0. The fill flag is reported under the Shadow key.
            put(AnalyticsParametersKeys.Border.getKey(), if (border) 1 else 0)
            put(AnalyticsParametersKeys.Shadow.getKey(), if (fill) 1 else 0)
            put(AnalyticsParametersKeys.Shape.getKey(), shape)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventShapeTool.getKey(), eventParams)
    }

    override fun trackTrialOfferSkipped() {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.getKey(), "Skip")
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventTrialOfferUserInteraction.getKey(),
            eventParams
        )
    }

    /**
     * Size is sent exactly as passed in, with no unit conversion.
     */
    override fun trackCustomTemplateSaved(slidesCount: Int, size: Long, hasRecording: Boolean) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Recording.getKey(), if (hasRecording) 1 else 0)
            put(AnalyticsParametersKeys.NumberOfSlides.getKey(), slidesCount)
            put(AnalyticsParametersKeys.Size.getKey(), size)
        }
        Telemetry.send(AnalyticsEventsKeys.CustomTemplateSaved.getKey(), eventParams)
    }

    override fun trackTrialStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTrialStarted.getKey(), null)
    }

    override fun trackFloodFill() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventFloodFill.getKey(), null)
    }

    override fun trackSubscriptionActive() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventUserHasSubscriptionActive.getKey(), null)
    }

    override fun trackTextTool(size: Int, font: String?) {
        val eventParams = JSONObject().apply {
            // put() with a null font removes the key, so Font is absent when no font is given.
            put(AnalyticsParametersKeys.Font.getKey(), font)
            put(AnalyticsParametersKeys.Size.getKey(), size)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTextTool.getKey(), eventParams)
    }

    override fun trackSettingsScreenShown() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSettingsScreenShown.getKey(), null)
    }

    override fun trackScreenDensity() {
        // densityDpi and density come from the application's display metrics. getDensityName
        // classifies the scale factor, for example 2.0.
        val densityDpi = ExplainApplication.getInstance().resources.displayMetrics.densityDpi
        val densityScale = ExplainApplication.getInstance().resources.displayMetrics.density
        val densityInfo = AnalyticsCommonUtils.getDensityName(densityScale)

        // If the WindowManager or display is unavailable, the point stays at its defaults and
        // ScreenSize is sent as "0x0".
        val point = Point()
        ContextCompat.getSystemService(ExplainApplication.getInstance(), WindowManager::class.java)?.apply {
            defaultDisplay?.getRealSize(point)
        }

        val screenSize = "${point.x}x${point.y}"

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Density.getKey(), densityInfo)
            put(AnalyticsParametersKeys.DensityScale.getKey(), densityScale)
            put(AnalyticsParametersKeys.DensityValue.getKey(), densityDpi)
            put(AnalyticsParametersKeys.ScreenSize.getKey(), screenSize)
        }
        Telemetry.send(AnalyticsEventsKeys.ScreenDensity.getKey(), eventParams)
    }

    override fun trackOnboardingVideoPopupDismissed(
        dismissType: String?,
        elementIndex: Int,
        id: String,
        time: Float
    ) {
        val eventParams = JSONObject().apply {
            // A null dismissType leaves DismissType out of the event, because put() removes null
            // keys.
            put(AnalyticsParametersKeys.DismissType.getKey(), dismissType)
            put(AnalyticsParametersKeys.ElementIndex.getKey(), elementIndex)
            put(AnalyticsParametersKeys.ID.getKey(), id)
            put(AnalyticsParametersKeys.Time.getKey(), time)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventOnboardingVideoPopupDismissed.getKey(),
            eventParams
        )
    }

    override fun trackImportComplete(source: AnalyticsImportSource) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Source.getKey(), source.getKey())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventImportComplete.getKey(), eventParams)
    }

    override fun trackDualUserActivated() {
        Telemetry.send(AnalyticsEventsKeys.DualUserActivated_Legacy.getKey(), null)
    }

    override fun trackUnintendedDisconnect(
        reason: String,
        roomCode: String?,
        presentationCode: String?,
        clientId: String?,
        networkReachable: Boolean
    ) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.NetworkReachable.getKey(), if (networkReachable) 1 else 0)
            put(AnalyticsParametersKeys.Reason.getKey(), reason)
            putOpt(AnalyticsParametersKeys.PresentationCode.getKey(), presentationCode)
            putOpt(AnalyticsParametersKeys.RoomCode.getKey(), roomCode)
            putOpt(AnalyticsParametersKeys.ClientId.getKey(), clientId)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventUnintendedDisconnect.getKey(),
            eventParams
        )
    }

    /**
     * Code and DebugMessage are optional, while ErrorMesage is always sent, at most 100 characters
     * long.
     */
    override fun trackErrorShown(errorData: ErrorData) {
        val eventParams = JSONObject().apply {
            putOpt(AnalyticsParametersKeys.Code.getKey(), errorData.code)

            // If Error is known retrieve error Message from app
            var message = errorData.message
            // For a known error, the localized app string is prepended to the raw message. With an
            // argument, a plural resource uses it as the quantity (argument.toInt()), and any
            // other resource uses it as a format argument.
            errorData.knownError?.let { errorType ->
                val argument = errorData.argument
                message = if (argument != null) {
                    if (StringUtility.isPlural(application.resources, errorType.getErrorMessageId())) {
                        application.resources.getQuantityString(
                            errorType.getErrorMessageId(),
                            argument.toInt()
                        ) + message
                    } else {
                        application.getString(
                            errorType.getErrorMessageId(),
                            argument
                        ) + message
                    }
                } else {
                    application.getString(errorType.getErrorMessageId()) + message
                }
            }

            // Truncation happens after the prefix is added, so a long localized prefix can push
            // the raw message out of the 100-character limit.
            put(AnalyticsParametersKeys.ErrorMesage.getKey(), message.take(100))

            val debugMessage =
                errorData.debugMessage
            // An empty debug message is left out instead of being sent as an empty string.
            if (debugMessage.isNotEmpty()) {
                put(AnalyticsParametersKeys.DebugMessage.getKey(), debugMessage)
            }
        }

        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventErrorShown.getKey(), eventParams)
    }

    override fun trackInsertObject(type: AnalyticsInsertMediaType, subtype: AnalyticsInsertObjectSubType?) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.InsertObjectType.getKey(), AnalyticsCommonUtils.getInsertMediaTypeName(type))
           // A null subtype is omitted, and otherwise its toString() form is sent.
           putOpt(AnalyticsParametersKeys.InsertObjectSubType.getKey(), subtype?.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInsertObject.getKey(), eventParams)
    }

    override fun trackProjectDetailsOpened(
        projectName: String,
        presentationCode: String?,
        isLocalProject: Boolean
    ) {
        val eventParams = JSONObject().apply {
            // Project location is sent as the literal "Local" or "Cloud".
            put(
                AnalyticsParametersKeys.Type.getKey(),
                if (isLocalProject) "Local" else "Cloud"
            )
            put(AnalyticsParametersKeys.ProjectName.getKey(), projectName)
            putOpt(AnalyticsParametersKeys.PresentationCode.getKey(), presentationCode)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectDetailsOpened.getKey(), eventParams)
    }

    override fun trackPanOrZoom(onRecordable: Boolean) {
        val eventParams = JSONObject().apply {
            put(
                AnalyticsParametersKeys.Type.getKey(),
                if (onRecordable) AnalyticsParametersKeys.Recordable.getKey() else AnalyticsParametersKeys.NonRecordable.getKey()
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPanOrZoom.getKey(), eventParams)
    }

    override fun trackNoOpD(subtype: AnalyticsInsertObjectSubType?) {
    }

    override fun trackLaserPointer(type: LaserPointerType) {
        val eventParams = JSONObject().apply {
            put(
                AnalyticsParametersKeys.Type.getKey(),
                AnalyticsLaserPointerType.fromLaserPointerType(type).getKey()
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventLaserPointer.getKey(), eventParams)
    }

    override fun trackBytebotSession(type: BytebotLicenseStatus) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.getKey(), type.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventBytebotSession.getKey(), eventParams)
    }

    override fun trackWebVideoLinkMenuOpened() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventWebVideoLinkMenuOpened.getKey(), null)
    }

    override fun trackConvertedToCloud(uuid: String?) {
        val eventParams = JSONObject().apply {
            // The uuid is sent under the Type key. A null uuid removes the key, leaving an empty
            // event body.
            put(AnalyticsParametersKeys.Type.getKey(), uuid)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventConvertedToCloud.getKey(), eventParams)
    }

    override fun trackExportStarted(exportType: AnalyticsExportTypes) {
        val type = AnalyticsCommonUtils.getExportTypeName(exportType)
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.getKey(), type)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventExportStarted.getKey(), eventParams)
    }

    override fun trackRegistrationCompleted() {
        val eventParams = JSONObject().apply {
            put(
                AnalyticsParametersKeys.LoginType.getKey(),
                AnalyticsCommonUtils.getLoginTypeName(DiscoverUserManager.getUserLoginType())
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRegistrationCompleted.getKey(), eventParams)
    }

    override fun trackRecord(mode: MCCRecordingMode, isAudioRecordingEnabled: Boolean) {
        // Any recording mode other than Insert or Mix is reported as overwrite.
        val modeStr = when (mode) {
            MCCRecordingMode.Insert -> AnalyticsParametersKeys.RecordingModeInsert.getKey()
            MCCRecordingMode.Mix -> AnalyticsParametersKeys.RecordingModeMix.getKey()
            else -> AnalyticsParametersKeys.RecordingModeOverwrite.getKey() //overwrite
        }

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.RecordingMode.getKey(), modeStr)
            put(AnalyticsParametersKeys.AudioRecordingEnabled.getKey(), if (isAudioRecordingEnabled) 1 else 0)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRecord.getKey(), eventParams)
    }

    override fun trackRegistrationStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRegistrationStarted.getKey(), null)
    }

    override fun trackHandTool() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventHandTool.getKey(), null)
    }

    override fun trackIWBConversion() {
        Telemetry.send(AnalyticsEventsKeys.IWBConversion.getKey(), null)
    }

    override fun trackLmsHandedIn() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsLmsHandedIn.getKey(), null)
    }

    override fun trackProjectCreateCompleted(
        orientation: ProjectOrientationType?,
        source: AnalyticsProjectSource?,
        triedTemplateId: String?
    ) {


        // Orientation and From are added only when their arguments are non-null, and putOpt skips
        // a null template id.
        val eventParams = JSONObject().apply {
            orientation?.let {
                val orientationName = AnalyticsCommonUtils.getOrientationName(orientation)
                put(AnalyticsParametersKeys.Orientation.getKey(), orientationName)
            }
            source?.let {
                put(AnalyticsParametersKeys.From.getKey(), AnalyticsCommonUtils.getProjectSourceName(source))
            }
            putOpt(AnalyticsParametersKeys.Name.getKey(), triedTemplateId)

            // Type is always "Local" for this event, whatever the source.
            put(AnalyticsParametersKeys.Type.getKey(), "Local")
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectCreateCompleted.getKey(), eventParams)
    }

    override fun trackExportComplete(destination: String, exportType: AnalyticsExportTypes) {
        val type = AnalyticsCommonUtils.getExportTypeName(exportType)

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Source.getKey(), destination)
            put(AnalyticsParametersKeys.Type.getKey(), type)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventExportComplete.getKey(), eventParams)
    }

    override fun trackUserIdSet(id: Long) {
        // -1 marks an absent user id and is sent as an empty string rather than "-1".
        val userId = if (id == -1L) "" else "$id"
        DiscoverUserManager.getUserId()
        val licenseStatus = DiscoverLicenseUtility.getLicenseStatus()
        // Subscription status is "1" only for LicenseStatus.Subscription and "0" for every other
        // status, including null. It is sent as a string, keyed by the subscription event's name.
        var status = "0"
        if (licenseStatus == LicenseStatus.Subscription) {
            status = "1"
        }

        val eventParams = JSONObject().apply {
            put(
                AnalyticsEventsKeys.AnalyticsEventUserHasSubscriptionActive.getKey(),
                status
            )

            // AccountType and SupervisorID are written only when a cached user exists. With no
            // cached user, the event carries just the status and UserID.
            val userObject = DiscoverUserManager.getCachedUser()
            var supervisorId = ""

            userObject?.let {
                val accountType = userObject.accountType
                // A supervisor id is filled in only for supervised account types that have a
                // supervisor. Otherwise SupervisorID is sent as an empty string.
                if (accountType != null && AnalyticsCommonUtils.isSupervisedAccount(accountType)) {
                    userObject.supervisor?.let { supervisor ->
                        supervisorId = supervisor.id.toString()
                    }
                }

                putOpt("AccountType", accountType?.name)
                put(AnalyticsParametersKeys.SupervisorID.getKey(), supervisorId)
            }

            put(AnalyticsParametersKeys.UserID.getKey(), userId)

        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventUserIDSet.getKey(), eventParams)
    }

    override fun trackNoOpK() {
    }

    override fun trackPWBConversion() {
        Telemetry.send(AnalyticsEventsKeys.PWBConversion.getKey(), null)
    }

    override fun trackFreemiumUpgradeAction(limitType: LimitType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.getKey(), AnalyticsCommonUtils.getLimitTypeName(limitType))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupUpgradeAction.getKey(),
            eventParams
        )
    }

    override fun trackPaymentCompleted(data: PaymentCompletedEventData) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PaymentID.getKey(), data.paymentId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPaymentCompleted.getKey(), eventParams)
    }

    override fun trackLmsStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsLmsStarted.getKey(), null)
    }

    override fun trackScreenBroadcasting() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventScreenBroadcasting.getKey(), null)
    }

    /**
     * The event name comes from the settings type, and the parameter key is supplied by the
     * caller.
     */
    override fun trackSettingInt(settingType: AnalyticsSettingsType, param: AnalyticsParametersKeys, value: Int) {
        val eventParams = JSONObject().apply {
            put(param.getKey(), value)
        }
        Telemetry.send(AnalyticsCommonUtils.getSettingsEvent(settingType).getKey(), eventParams)
    }

    override fun trackMathToolAdded(buttonType: AnalyticsMathToolType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EventExtra.getKey(), buttonType.getKey())
        }
        Telemetry.send(AnalyticsEventsKeys.MathToolAdded_Legacy.getKey(), eventParams)
    }

    override fun trackNoOpP() {
    }

    override fun trackInspector(actionType: InspectorActionType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.getKey(), actionType.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInspector.getKey(), eventParams)
    }

    /**
     * Throttled: one slide sorter event per 60 s window, and later actions within the window are
     * dropped.
     */
    override fun trackSlideSorterSimple(slideSorterAction: AnalyticsParametersKeys) {
        if (slideSorterSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.getKey(), slideSorterAction.getKey())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSlideSorterSimple.getKey(), eventParams)
        startEventLimiter(slideSorterSent)
    }

    override fun trackPaymentStarted(paymentId: String?) {
        val eventParams = JSONObject().apply {
            // A null paymentId removes the PaymentID key.
            put(AnalyticsParametersKeys.PaymentID.getKey(), paymentId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPaymentStarted.getKey(), eventParams)
    }

    override fun trackBackgroundChanged(type: AnalyticsBackgroundType, subtype: String?) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EventExtra.getKey(), type.getKey())
            // A null subtype removes the Name key.
            put(AnalyticsParametersKeys.Name.getKey(), subtype)
        }
        Telemetry.send(AnalyticsEventsKeys.ChangeBackground_Legacy.getKey(), eventParams)
    }

    override fun trackFreemiumUpgradePopupOpened(limitType: LimitType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.getKey(), AnalyticsCommonUtils.getLimitTypeName(limitType))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupOpened.getKey(),
            eventParams
        )
    }

    override fun trackUseCasesElementSelected(position: Int, tabsName: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ElementIndex.getKey(), position)
            put(AnalyticsParametersKeys.ElementName.getKey(), tabsName.take(100))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventUseCasesElementSelected.getKey(),
            eventParams
        )
    }

    /**
     * Keys are file paths and values are media type names. The event counts files per type name
     * and adds the average size in KiB under "size".
     */
    override fun trackMediaFileImport(data: HashMap<String, String>) {
        val eventParams = JSONObject()

        var size = 0L
        // Repeated type names increment the existing count. For example, the values image, image
        // and video give {image: 2, video: 1}.
        data.forEach { entry ->
            if (eventParams.has(entry.value)) {
                val number = eventParams.getInt(entry.value)
                eventParams.put(entry.value, number + 1)
            } else {
                eventParams.put(entry.value, 1)
            }

            // getting file's size
            val file = File(entry.key)
            // A missing or unreadable file has length 0, so it lowers the average.
            size += file.length()
        }

        // The map must be non-empty, because an empty map divides by zero here. Integer division
        // truncates twice: files of 3072 and 1024 bytes give 4096 / 1024 = 4 KiB, and 4 / 2 files
        // = 2.
        eventParams.put("size", size / 1024 / data.size)
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventMediaFileImport.getKey(), eventParams)

    }

    /**
     * Throttled: only the first eraser type chosen in each 60 s window is reported.
     */
    override fun trackEraserToolSelected(type: AnalyticsParametersKeys) {
        if (eraserToolSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EraserType.getKey(), type.getKey())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventEraserToolSelected.getKey(), eventParams)
        startEventLimiter(eraserToolSent)
    }

    override fun trackProjectCreateStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectCreateStarted.getKey(), null)
    }

    override fun trackSettingString(
        type: AnalyticsSettingsType,
        name: AnalyticsParametersKeys,
        value: String
    ) {
        val eventParams = JSONObject().apply {
            put(name.getKey(), value)
        }
        Telemetry.send(AnalyticsCommonUtils.getSettingsEvent(type).getKey(), eventParams)
    }

    companion object {
        /**
         * Marks the event as sent, then clears the flag after 60 s so the next call is reported.
         * The one-second ticks do nothing, and only onFinish matters.
         */
        fun startEventLimiter(eventState: AtomicBoolean) {
            eventState.set(true)
            // 60 * 1000 ms gives the 60 s window. The multiplication is done in Int before
            // widening, which is fine at this size.
            val firstOff = (60 * 1000).toLong()
            val timer: CountDownTimer = object : CountDownTimer(
                firstOff, 1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // nothing
                }

                override fun onFinish() {
                    // Clearing the flag reopens the window, and the next track call for this event
                    // is sent and starts a new timer.
                    eventState.set(false)
                }
            }
            timer.start()
        }
    }
}
