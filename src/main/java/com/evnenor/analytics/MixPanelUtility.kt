/*
 * Turns the analytics calls of IAnalyticsManager into Telemetry.send calls. Each call pairs an
 * event key from AnalyticsEventsKeys with a JSONObject of parameters, or with null when the event
 * has none. Most methods keep no state: they read their arguments, and sometimes device metrics,
 * resource strings, license status or the cached user, then send at once. The only shared state is
 * four AtomicBoolean flags. Through the companion's startEventLimiter, these let the color,
 * drawing, eraser and slide-sorter events go out at most once per minute. The constructor starts
 * the telemetry component through AndroidX App Startup before any method here can run.
 */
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
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import com.evnenor.legacytypes.ProjectOrientationType
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.evnenor.portal.DiscoverUserManager
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.evnenor.tools.lasertool.LaserPointerType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.StringUtility
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import com.weltaren.telemetry.Telemetry
import com.weltaren.telemetry.TelemetryInitializer
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes the Application for two jobs: starting the App Startup components in init, and resolving
 * error message resources in trackError.
 */
class MixPanelUtility(private val application: Application) : IAnalyticsManager {

    /**
     * Throttle flag for the drawing-creation event. It is true while the one-minute window opened
     * by startEventLimiter is running.
     */
    private val drawingCreationSent = AtomicBoolean(false)
    /**
     * Throttle flag for the eraser-type event, with the same one-minute window.
     */
    private val eraserToolSent = AtomicBoolean(false)
    /**
     * Throttle flag for the slide-sorter action event, with the same one-minute window.
     */
    private val slideSorterSent = AtomicBoolean(false)
    /**
     * Throttle flag for the color-change event, with the same one-minute window.
     */
    private val colorChangeSent = AtomicBoolean(false)

    init {
        // On the device type this check selects, an extra initializer class is looked up by name
        // and started. runCatching swallows any failure, such as the class being absent, so
        // construction still reaches the telemetry setup below.
        if (DeviceUtility.isCyvenorDevice()) {
            runCatching {
                @Suppress("UNCHECKED_CAST")
                AppInitializer.getInstance(application).initializeComponent(
                    Class.forName("com.weltaren.activpanel.ActivpanelInitializer") as Class<out Initializer<Any>>
                )
            }
        }
        // Runs on every construction. App Startup initializes a component once per process and
        // returns the existing result on later calls, so building a second instance does not start
        // telemetry twice.
        AppInitializer.getInstance(application).initializeComponent(TelemetryInitializer::class.java)
    }

    override fun trackPresentationJoined(
        presentationCode: String,
        roomCode: String,
        userId: Long
    ) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PresentationCode.key, presentationCode)
            put(AnalyticsParametersKeys.RoomCode.key, roomCode)
            put(AnalyticsParametersKeys.UserID.key, userId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventCollaborationJoined.key, eventParams)
    }

    override fun trackAppLaunch() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSignOut.key, null)
    }

    override fun trackSignOut() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSignOut.key, null)
    }

    override fun trackScreenView() {
    }

    override fun trackProjectOpened() {
        // The platform name is resolved by AnalyticsCommonUtils from the application passed to the
        // constructor.
        val platform = AnalyticsCommonUtils.getPlatformName(application)
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PlatformType.key, platform)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventAndroidPlatform.key, eventParams)
    }

    override fun trackPagesImported(pageNumber: Int, totalPageNumber: Int) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.NumberOfPagesToImport.key, pageNumber)
            put(AnalyticsParametersKeys.TotalNumberOfPagesAfterImport.key, totalPageNumber)
        }
        Telemetry.send(AnalyticsEventsKeys.InsertPDFStarted.key, eventParams)
    }

    override fun trackCutOut(type: CutOutMode) {
        val eventParams = JSONObject().apply {
            // The mode is sent as its toString output, so changing that output changes the
            // reported value.
            put(AnalyticsParametersKeys.Mode.key, type.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventCutOutTool.key, eventParams)
    }

    override fun trackLocalProjectCreated(selectedType: AnalyticsLocalProjectCreationType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, selectedType.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventStartWithSelected.key, eventParams)
    }

    override fun trackWorkspaceChanged(workspaceType: UserWorkspace) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Workspace.key, workspaceType.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.WorkspaceChanged.key, eventParams)
    }

    override fun trackProjectCreated(source: AnalyticsProjectSource, triedTemplateId: String?) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.From.key, AnalyticsCommonUtils.getProjectSourceName(source))
            // putOpt skips a null value, so when triedTemplateId is null the event carries only
            // the source name.
            putOpt(AnalyticsParametersKeys.Name.key, triedTemplateId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTemplateSelected.key, eventParams)
    }

    override fun trackPageAdded(position: Int, tabsName: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ElementIndex.key, position)
            // Names longer than 100 characters are cut to their first 100; shorter names pass
            // unchanged.
            put(AnalyticsParametersKeys.ElementName.key, tabsName.take(100))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventLearnWithExpertsElementSelected.key,
            eventParams
        )
    }

    override fun trackProjectClosed() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInviteMenuOpened.key, null)
    }

    override fun trackColorChanged(
        colorChangeType: AnalyticsColorChangeType,
        tool: AnalyticsColorChangeToolType,
        customToolbarColorIndex: Int
    ) {
        // While the flag is set, the whole call is dropped. Only the first color change in each
        // one-minute window is reported, with that change's values; later ones are not merged in.
        if (colorChangeSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ColorChangeType.key, colorChangeType.key)
            put(AnalyticsParametersKeys.Tool.key, tool.key)
            // Index 0 counts as no predefined color and the key is left out. Any other value,
            // negative included, is sent as given.
            if (customToolbarColorIndex != 0) {
                put(
                    AnalyticsParametersKeys.PredefinedToolbarColorIndex.key,
                    customToolbarColorIndex
                )
            }
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventColorChange.key, eventParams)
        // The window opens only after the send returns. If Telemetry.send throws, the flag stays
        // false and the next call tries again.
        startEventLimiter(colorChangeSent)
    }

    /**
     * Timings are reported in milliseconds relative to metric 0; without it none are reported.
     */
    override fun trackStartup(
        isForceStopped: Boolean,
        startupType: Int,
        startupTimestamps: Map<*, *>,
        startComponent: Int
    ) {
        // Only Int metric keys with Long timestamps are read.
        val metrics = startupTimestamps.entries
            .mapNotNull { (key, value) -> if (key is Int && value is Long) key to value else null }
            .toMap()
        // WasForceStopped is present in every startup event. The startup type is added only when
        // it is non-zero, under the name AnalyticsCommonUtils gives it.
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.WasForceStopped.key, isForceStopped)
            if (startupType != 0) {
                put(
                    AnalyticsParametersKeys.StartupType.key,
                    AnalyticsCommonUtils.getStartTypeName(startupType)
                )
            }
            // Timestamp of metric 0 is the reference point for all other metrics
            val appStart = metrics.toList().sortedBy { it.second }.toMap()[0] ?: return@apply
            metrics.forEach { (metric, timestamp) ->
                if (metric != 0) {
                    // Timestamps are taken as nanoseconds, and toMillis truncates toward zero.
                    // Metric 0 at 1_000_000_000 and metric 2 at 1_250_900_000 give 250 ms; a
                    // metric recorded before metric 0 gives a negative value.
                    val startupTimeInMillis =
                        TimeUnit.NANOSECONDS.toMillis(timestamp - appStart)

                    // Each non-zero metric gets its own key from getTimestampName; metric 0 itself
                    // is never written.
                    put(AnalyticsCommonUtils.getTimestampName(metric), startupTimeInMillis)
                }

            }
        }
        Telemetry.send(AnalyticsEventsKeys.ApplicationStartInfo.key, eventParams)
        eventParams.toString()
    }

    override fun trackLinesDrawn(
        lineCount: Int,
        penLines: Int,
        pencilLines: Int,
        highlighterLines: Int,
        eraserLines: Int
    ) {
        // Same one-minute throttle as color changes. Counts passed in while the window is open are
        // thrown away, not added to the next report.
        if (drawingCreationSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.LineCount.key, lineCount)
            put(AnalyticsParametersKeys.PenLines.key, penLines)
            put(AnalyticsParametersKeys.PencilLines.key, pencilLines)
            put(AnalyticsParametersKeys.HighlighterLines.key, highlighterLines)
            put(AnalyticsParametersKeys.EraserLines.key, eraserLines)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventDrawingCreation.key, eventParams)
        startEventLimiter(drawingCreationSent)
    }

    override fun trackClassroomShare(from: GoogleClassroomSharedFrom) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.From.key, from.value)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventProjectSharedToClassroom.key,
            eventParams
        )
    }

    override fun trackShapeCreated(border: Boolean, fill: Boolean, shapeType: PersistentShapeTypes) {
        // The built-in shape type wins. Only when it is ShapeType.None is the custom shape type's
        // name sent instead.
        val shape = if (shapeType.shapeType != ShapeType.None) {
            shapeType.shapeType.name
        } else {
            shapeType.customShapeType.name
        }

        val eventParams = JSONObject().apply {
            // Booleans are sent as 1 or 0, and the fill flag is stored under the Shadow key.
            put(AnalyticsParametersKeys.Border.key, if (border) 1 else 0)
            put(AnalyticsParametersKeys.Shadow.key, if (fill) 1 else 0)
            put(AnalyticsParametersKeys.Shape.key, shape)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventShapeTool.key, eventParams)
    }

    fun trackTrialOfferSkipped() {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.key, "Skip")
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventTrialOfferUserInteraction.key,
            eventParams
        )
    }

    override fun trackProjectSaved(hasRecording: Boolean, slidesCount: Int, size: Long) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Recording.key, if (hasRecording) 1 else 0)
            put(AnalyticsParametersKeys.NumberOfSlides.key, slidesCount)
            // The size is sent exactly as passed; no unit conversion happens here.
            put(AnalyticsParametersKeys.Size.key, size)
        }
        Telemetry.send(AnalyticsEventsKeys.CustomTemplateSaved.key, eventParams)
    }

    fun trackTrialStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTrialStarted.key, null)
    }

    override fun trackPresentationEnded() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventFloodFill.key, null)
    }

    override fun trackSettingsOpened() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventUserHasSubscriptionActive.key, null)
    }

    override fun trackFontChanged(font: String, size: Int) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Font.key, font)
            put(AnalyticsParametersKeys.Size.key, size)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventTextTool.key, eventParams)
    }

    override fun trackUndo() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSettingsScreenShown.key, null)
    }

    override fun trackRedo() {
        // densityDpi is the integer dots per inch, and density is the scale against 160 dpi. A 320
        // dpi screen gives 2.0, which is what getDensityBucket receives.
        val densityDpi = ExplainApplication.getInstance().resources.displayMetrics.densityDpi
        val densityScale = ExplainApplication.getInstance().resources.displayMetrics.density
        val densityInfo = AnalyticsCommonUtils.getDensityBucket(densityScale)

        val point = Point()
        // getRealSize fills the point with the full display size. If the WindowManager or its
        // default display is unavailable, the point stays at 0,0 and the size is sent as "0x0".
        ContextCompat.getSystemService(ExplainApplication.getInstance(), WindowManager::class.java)?.apply {
            defaultDisplay?.getRealSize(point)
        }

        // Width comes first, for example "1080x1920" on a portrait phone-sized display.
        val screenSize = "${point.x}x${point.y}"

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Density.key, densityInfo)
            put(AnalyticsParametersKeys.DensityScale.key, densityScale)
            put(AnalyticsParametersKeys.DensityValue.key, densityDpi)
            put(AnalyticsParametersKeys.ScreenSize.key, screenSize)
        }
        Telemetry.send(AnalyticsEventsKeys.ScreenDensity.key, eventParams)
    }

    override fun trackTipDismissed(
        dismissType: String,
        elementIndex: Int,
        id: String,
        time: Float
    ) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.DismissType.key, dismissType)
            put(AnalyticsParametersKeys.ElementIndex.key, elementIndex)
            put(AnalyticsParametersKeys.ID.key, id)
            put(AnalyticsParametersKeys.Time.key, time)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventOnboardingVideoPopupDismissed.key,
            eventParams
        )
    }

    override fun trackImport(source: AnalyticsImportSource) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Source.key, source.key)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventImportComplete.key, eventParams)
    }

    override fun flush() {
        Telemetry.send(AnalyticsEventsKeys.DualUserActivated_Legacy.key, null)
    }

    override fun trackNetworkStatus(
        networkReachable: Boolean,
        reason: String,
        roomCode: String?,
        presentationCode: String?
    ) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.NetworkReachable.key, if (networkReachable) 1 else 0)
            put(AnalyticsParametersKeys.Reason.key, reason)
            putOpt(AnalyticsParametersKeys.PresentationCode.key, presentationCode)
            putOpt(AnalyticsParametersKeys.RoomCode.key, roomCode)
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventUnintendedDisconnect.key,
            eventParams
        )
    }

    override fun trackError(errorData: ErrorData) {
        val eventParams = JSONObject().apply {
            // putOpt leaves the code out when it is null.
            putOpt(AnalyticsParametersKeys.Code.key, errorData.code)

            // If Error is known retrieve error Message from app
            var message = errorData.extraMessage
            // For a known error, the resolved resource text comes first and extraMessage is
            // appended after it. For an unknown error, extraMessage alone is sent.
            errorData.knownError?.let { errorType ->
                val argument = errorData.param
                message = if (argument != null) {
                    // With an argument, a plurals resource is resolved with the argument converted
                    // by toInt as the quantity that picks the plural form. A plain string resource
                    // is instead formatted with the argument as its format value.
                    if (StringUtility.isPluralsResource(application.resources, errorType.errorMessageId)) {
                        application.resources.getQuantityString(
                            errorType.errorMessageId,
                            argument.toInt()
                        ) + message
                    } else {
                        application.getString(
                            errorType.errorMessageId,
                            argument
                        ) + message
                    }
                } else {
                    application.getString(errorType.errorMessageId) + message
                }
            }

            // The combined message is cut to 100 characters. A long resource text can therefore
            // push the appended extra message partly or wholly out.
            put(AnalyticsParametersKeys.ErrorMesage.key, message.take(100))

            val debugMessage =
                errorData.debugMessage
            // An empty debug message leaves the key out; any non-empty one is sent in full,
            // without the 100-character cut.
            if (debugMessage.isNotEmpty()) {
                put(AnalyticsParametersKeys.DebugMessage.key, debugMessage)
            }
        }

        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventErrorShown.key, eventParams)
    }

    override fun trackMediaInserted(type: AnalyticsInsertMediaType, subtype: AnalyticsInsertObjectSubType?) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.InsertObjectType.key, AnalyticsCommonUtils.getInsertMediaTypeName(type))
           // A null subtype leaves the key out; otherwise the subtype's toString output is sent.
           putOpt(AnalyticsParametersKeys.InsertObjectSubType.key, subtype?.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInsertObject.key, eventParams)
    }

    override fun trackProjectLoaded(
        isLocalProject: Boolean,
        projectName: String,
        presentationCode: String?
    ) {
        val eventParams = JSONObject().apply {
            put(
                AnalyticsParametersKeys.Type.key,
                if (isLocalProject) "Local" else "Cloud"
            )
            put(AnalyticsParametersKeys.ProjectName.key, projectName)
            // The presentation code is optional and is left out when null.
            putOpt(AnalyticsParametersKeys.PresentationCode.key, presentationCode)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectDetailsOpened.key, eventParams)
    }

    override fun trackRecordable(onRecordable: Boolean) {
        val eventParams = JSONObject().apply {
            put(
                AnalyticsParametersKeys.Type.key,
                if (onRecordable) AnalyticsParametersKeys.Recordable.key else AnalyticsParametersKeys.NonRecordable.key
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPanOrZoom.key, eventParams)
    }

    override fun trackObjectInserted(subtype: AnalyticsInsertObjectSubType) {
    }

    override fun trackLaserPointer(type: LaserPointerType) {
        val eventParams = JSONObject().apply {
            // The laser pointer type is first mapped to its analytics value by
            // AnalyticsLaserPointerType, and that value's key is sent.
            put(
                AnalyticsParametersKeys.Type.key,
                AnalyticsLaserPointerType.fromLaserPointerType(type).key
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventLaserPointer.key, eventParams)
    }

    override fun trackLicenseStatus(type: BytebotLicenseStatus) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, type.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventBytebotSession.key, eventParams)
    }

    override fun trackPurchaseStart() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventWebVideoLinkMenuOpened.key, null)
    }

    override fun trackEvent(uuid: String) {
        val eventParams = JSONObject().apply {
            // The uuid is sent under the Type key.
            put(AnalyticsParametersKeys.Type.key, uuid)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventConvertedToCloud.key, eventParams)
    }

    override fun trackExport(exportType: AnalyticsExportTypes) {
        val type = AnalyticsCommonUtils.getExportTypeName(exportType)
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, type)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventExportStarted.key, eventParams)
    }

    override fun trackSignIn() {
        val eventParams = JSONObject().apply {
            // The login type is read from DiscoverUserManager at call time rather than passed in.
            // It reflects whichever user the manager holds when the event fires.
            put(
                AnalyticsParametersKeys.LoginType.key,
                AnalyticsCommonUtils.getLoginTypeName(DiscoverUserManager.getUserLoginType())
            )
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRegistrationCompleted.key, eventParams)
    }

    override fun trackRecordingStarted(mode: RecordingMode, isAudioRecordingEnabled: Boolean) {
        // Insert and Mix have their own labels; every other mode is reported under the overwrite
        // label.
        val modeStr = when (mode) {
            RecordingMode.Insert -> AnalyticsParametersKeys.RecordingModeInsert.key
            RecordingMode.Mix -> AnalyticsParametersKeys.RecordingModeMix.key
            else -> AnalyticsParametersKeys.RecordingModeOverwrite.key //overwrite
        }

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.RecordingMode.key, modeStr)
            // The audio flag is sent as 1 or 0.
            put(AnalyticsParametersKeys.AudioRecordingEnabled.key, if (isAudioRecordingEnabled) 1 else 0)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRecord.key, eventParams)
    }

    override fun trackBack() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRegistrationStarted.key, null)
    }

    override fun trackHandTool() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventHandTool.key, null)
    }

    fun trackIWBConversion() {
        Telemetry.send(AnalyticsEventsKeys.IWBConversion.key, null)
    }

    fun trackLmsHandedIn() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsLmsHandedIn.key, null)
    }

    override fun trackOrientedProjectCreated(
        orientation: ProjectOrientationType?,
        source: AnalyticsProjectSource?,
        triedTemplateId: String?,
        isLocal: Boolean
    ) {


        val eventParams = JSONObject().apply {
            // Orientation and source are added only when non-null, and the template name only
            // through putOpt. The Type field is written in every event.
            orientation?.let {
                val orientationName = AnalyticsCommonUtils.getOrientationName(orientation)
                put(AnalyticsParametersKeys.Orientation.key, orientationName)
            }
            source?.let {
                put(AnalyticsParametersKeys.From.key, AnalyticsCommonUtils.getProjectSourceName(source))
            }
            putOpt(AnalyticsParametersKeys.Name.key, triedTemplateId)

            put(AnalyticsParametersKeys.Type.key, "Local")
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectCreateCompleted.key, eventParams)
    }

    override fun trackExportFrom(destination: String, exportType: AnalyticsExportTypes) {
        val type = AnalyticsCommonUtils.getExportTypeName(exportType)

        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Source.key, destination)
            put(AnalyticsParametersKeys.Type.key, type)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventExportComplete.key, eventParams)
    }

    override fun trackUserIdentified(id: Long) {
        // An id of -1 is sent as an empty string; any other value, including 0, is sent as its
        // decimal text.
        val userId = if (id == -1L) "" else "$id"
        DiscoverUserManager.getUserId()
        val licenseStatus = DiscoverLicenseUtility.getLicenseStatus()
        var status = "0"
        // Status is "1" only for LicenseStatus.Subscription; every other license status sends "0".
        if (licenseStatus == LicenseStatus.Subscription) {
            status = "1"
        }

        val eventParams = JSONObject().apply {
            put(
                AnalyticsEventsKeys.AnalyticsEventUserHasSubscriptionActive.key,
                status
            )

            // Account type and supervisor ID are written only when a cached user exists. Without
            // one, the event holds just the subscription status and the user ID.
            val userObject = DiscoverUserManager.getCachedUser()
            var supervisorId = ""

            userObject?.let {
                val accountType = userObject.accountType
                // A supervisor ID is filled in only when AnalyticsCommonUtils counts the account
                // type as business and a supervisor is present. Otherwise the SupervisorID key
                // still goes out, with an empty string.
                if (accountType != null && AnalyticsCommonUtils.isBusinessAccountType(accountType)) {
                    userObject.supervisor?.let { supervisor ->
                        supervisorId = supervisor.id.toString()
                    }
                }

                putOpt("AccountType", accountType?.name)
                put(AnalyticsParametersKeys.SupervisorID.key, supervisorId)
            }

            put(AnalyticsParametersKeys.UserID.key, userId)

        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventUserIDSet.key, eventParams)
    }

    override fun trackAppExit() {
    }

    fun trackPWBConversion() {
        Telemetry.send(AnalyticsEventsKeys.PWBConversion.key, null)
    }

    override fun trackLimitReached(limitType: LimitType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, AnalyticsCommonUtils.getLimitTypeName(limitType))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupUpgradeAction.key,
            eventParams
        )
    }

    override fun trackPaymentCompleted(data: PaymentCompletedEventData) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PaymentID.key, data.paymentId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPaymentCompleted.key, eventParams)
    }

    override fun trackInspectorOpened() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsLmsStarted.key, null)
    }

    override fun trackPaymentStarted() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventScreenBroadcasting.key, null)
    }

    /**
     * The caller picks the parameter key and value, and the event key is chosen from the settings
     * type. One method therefore serves every settings type.
     */
    override fun trackSettingChanged(settingType: AnalyticsSettingsType, param: AnalyticsParametersKeys, value: Int) {
        val eventParams = JSONObject().apply {
            put(param.key, value)
        }
        Telemetry.send(AnalyticsCommonUtils.getSettingsEventKey(settingType).key, eventParams)
    }

    override fun trackMathTool(buttonType: AnalyticsMathToolType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EventExtra.key, buttonType.key)
        }
        Telemetry.send(AnalyticsEventsKeys.MathToolAdded_Legacy.key, eventParams)
    }

    override fun trackPaymentRestored() {
    }

    override fun trackInspectorAction(actionType: InspectorActionType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.key, actionType.name)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventInspector.key, eventParams)
    }

    override fun trackParameter(slideSorterAction: AnalyticsParametersKeys) {
        // Same one-minute throttle: only the first slide-sorter action in each window is sent.
        if (slideSorterSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Action.key, slideSorterAction.key)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventSlideSorterSimple.key, eventParams)
        startEventLimiter(slideSorterSent)
    }

    override fun trackPaymentId(paymentId: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.PaymentID.key, paymentId)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPaymentStarted.key, eventParams)
    }

    override fun trackBackgroundChanged(type: AnalyticsBackgroundType, subtype: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EventExtra.key, type.key)
            put(AnalyticsParametersKeys.Name.key, subtype)
        }
        Telemetry.send(AnalyticsEventsKeys.ChangeBackground_Legacy.key, eventParams)
    }

    override fun trackLimitWarning(limitType: LimitType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, AnalyticsCommonUtils.getLimitTypeName(limitType))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupOpened.key,
            eventParams
        )
    }

    override fun trackPageRenamed(position: Int, tabsName: String) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.ElementIndex.key, position)
            put(AnalyticsParametersKeys.ElementName.key, tabsName.take(100))
        }
        Telemetry.send(
            AnalyticsEventsKeys.AnalyticsEventUseCasesElementSelected.key,
            eventParams
        )
    }

    override fun trackFileInfo(fileInfo: Map<*, *>) {
        // Paths map to their type strings.
        val data = fileInfo.entries.associate { (path, type) -> path.toString() to type.toString() }
        val eventParams = JSONObject()

        var size = 0L
        // Each type string becomes a key holding how many files have that type; types A, A and B
        // give A=2 and B=1.
        data.forEach { entry ->
            if (eventParams.has(entry.value)) {
                val number = eventParams.getInt(entry.value)
                eventParams.put(entry.value, number + 1)
            } else {
                eventParams.put(entry.value, 1)
            }

            // getting file's size
            val file = File(entry.key)
            // File.length returns 0 for a path that does not exist or cannot be read, so such
            // files add nothing to the total.
            size += file.length()
        }

        // The size is the mean file size in whole KiB, truncated at each division: files of 3000
        // and 5000 bytes give 8000 / 1024 = 7, then 7 / 2 = 3. The map must not be empty, because
        // the divisor is its entry count.
        eventParams.put("size", size / 1024 / data.size)
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventMediaFileImport.key, eventParams)

    }

    override fun trackEraserChanged(type: AnalyticsParametersKeys) {
        // Same one-minute throttle: an eraser change inside an open window is dropped.
        if (eraserToolSent.get()) return
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.EraserType.key, type.key)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventEraserToolSelected.key, eventParams)
        startEventLimiter(eraserToolSent)
    }

    override fun trackPreviewOpened() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventProjectCreateStarted.key, null)
    }

    override fun trackSettingStringChanged(
        type: AnalyticsSettingsType,
        name: AnalyticsParametersKeys,
        value: String
    ) {
        val eventParams = JSONObject().apply {
            put(name.key, value)
        }
        Telemetry.send(AnalyticsCommonUtils.getSettingsEventKey(type).key, eventParams)
    }

    /**
     * The hand tool's first object transform.
     */
    override fun trackCancelAll() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventHandTool.key, null)
    }

    override fun trackPointerChanged(type: PointerType) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Type.key, type.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventLaserPointer.key, eventParams)
    }

    override fun trackShapeChanged(
        hasBorder: Boolean,
        hasShadow: Boolean,
        shapeType: com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
    ) {
        // Unlike trackShapeCreated, the shape here is the SDK wrapper type's toString output, and
        // the caller's shadow flag goes straight to the Shadow key.
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Border.key, if (hasBorder) 1 else 0)
            put(AnalyticsParametersKeys.Shadow.key, if (hasShadow) 1 else 0)
            put(AnalyticsParametersKeys.Shape.key, shapeType.toString())
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventShapeTool.key, eventParams)
    }

    override fun onZoomEnabledChanged(enabled: Boolean) {
        val eventParams = JSONObject().apply {
            put(AnalyticsParametersKeys.Enabled.key, if (enabled) 1 else 0)
        }
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventPanOrZoom.key, eventParams)
    }

    /**
     * Reached when a recording is stopped from the control bar.
     */
    override fun trackLicenseRefresh() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRecordingStopped.key, null)
    }

    override fun trackRecordingStopped() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventRecordingStopped.key, null)
    }

    override fun trackCancel() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventCancel.key, null)
    }

    override fun trackHome() {
        Telemetry.send(AnalyticsEventsKeys.AnalyticsEventHomeOpened.key, null)
    }

    companion object {
        /**
         * Sets the flag at once and schedules it to clear after one minute; callers send their
         * event first, then call this. Each call starts its own timer, and every timer's finish
         * clears the flag.
         */
        fun startEventLimiter(eventState: AtomicBoolean) {
            eventState.set(true)
            // 60 * 1000 ms is one minute. The 1000 ms tick interval has no effect because onTick
            // does nothing.
            val firstOff = (60 * 1000).toLong()
            val timer: CountDownTimer = object : CountDownTimer(
                firstOff, 1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // nothing
                }

                // Clearing the flag lets the next call of that event through. Nothing is kept
                // about events dropped during the window.
                override fun onFinish() {
                    eventState.set(false)
                }
            }
            timer.start()
        }
    }
}
