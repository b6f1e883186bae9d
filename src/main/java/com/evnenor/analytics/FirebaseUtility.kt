/*
 * Sends the app's analytics events to Firebase Analytics. Each tracking method gathers its inputs
 * (arguments, the cached user and license state, string resources or display metrics) into a
 * Bundle and passes it, with an event key, to logEvent. Most string values are clipped to
 * TRUNCATION_LIMIT characters, while values placed through bundleOf go in whole. Construction
 * turns collection on and stores the platform as a user property. trackUserIdentified is the one
 * method that sets the user id and the account-related user properties. The only state shared
 * between calls is the FirebaseAnalytics instance and what has been set on it.
 */
package com.evnenor.analytics

import insertImportLauncher.MessageJoiner

import android.app.Application
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility
import com.evnenor.cloudservices.licenseserver.LicenseStatus
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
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
import com.evnenor.utility.StringUtility
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements IAnalyticsManager on top of FirebaseAnalytics; each override builds a Bundle of
 * parameters and passes it, with an event key, to firebaseAnalytics.logEvent. Overrides with nothing to
 * attach pass null instead of a Bundle.
 */
class FirebaseUtility(private val application: Application) : IAnalyticsManager {

    /**
     * FirebaseAnalytics.getInstance returns one instance per process. Every FirebaseUtility built
     * in the same process therefore shares the same collection flag, user id and user properties.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * Sent only as the standard affiliation parameter of the purchase event in
     * trackPaymentCompleted.
     */
    private val affiliation = "Google Store"

    init {
        // Collection is turned on whenever this object is built. The platform is stored once as a
        // user property; trackProjectOpened also sends it as an event.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        firebaseAnalytics.setUserProperty(
            FirebaseParametersKeys.AndroidPlatform.key,
            AnalyticsCommonUtils.getPlatformName(application)
        )
    }

    override fun trackProjectOpened() {
        // This is the same platform name that init stores as a user property. Here it is attached
        // to a single event, clipped to the first 100 characters.
        val platformName = AnalyticsCommonUtils.getPlatformName(application)
        val bundle = Bundle()
        bundle.putString(
            AnalyticsParametersKeys.PlatformType.key,
            platformName.take(TRUNCATION_LIMIT))
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventAndroidPlatform.firebaseKey,
            bundle
        )
    }

    override fun trackUserIdentified(userID: Long) {
        // A -1 from getUserId is treated as "no user" and becomes an empty string rather than
        // "-1". This id comes from DiscoverUserManager. The userID argument is used only for the
        // event bundle further down.
        val userIdStr = DiscoverUserManager.getUserId().takeIf { it != -1L }?.toString().orEmpty()
        firebaseAnalytics.setUserId(userIdStr)

        // User properties hold strings, so the flag is "1" or "0". Only LicenseStatus.Subscription
        // gives "1"; every other status gives "0".
        val subscriptionsActive =  if (DiscoverLicenseUtility.getLicenseStatus() == LicenseStatus.Subscription) "1" else "0"

        // The subscription service property is written only while the bytebot license is active.
        // Nothing here clears it when the license is inactive, so a value set by an earlier call
        // stays on the shared instance.
        if (BytebotUtility.isActiveLicense) {
            firebaseAnalytics.setUserProperty(
                FirebaseParametersKeys.SubscriptionService.key,
                AnalyticsParametersKeys.LoginType_ByteBot.key
            )
        }
        firebaseAnalytics.setUserProperty(
            FirebaseParametersKeys.SubscriptionActive.key,
            subscriptionsActive
        )

        // With no cached user, neither the account type nor the supervisor property is touched,
        // and both keep whatever an earlier call set.
        DiscoverUserManager.getCachedUser()?.let { user ->
            val accountType = user.accountType
            val topLevelUser = user.supervisor

            // The supervisor id is filled in only when all three hold: the account type is known,
            // it counts as a business type, and the user has a supervisor. For example, a business
            // user whose supervisor id is 42 gives "42", while a personal account gives "". The
            // empty value replaces any earlier id.
            val supervisorId =
                if (accountType != null &&
                    AnalyticsCommonUtils.isBusinessAccountType(accountType) &&
                    topLevelUser != null
                ) {
                    topLevelUser.id.toString()
                } else {
                    ""
                }

            // A null account type leaves the AccountType property as it was. SupervisorID, by
            // contrast, is written on every call that finds a cached user.
            if (accountType != null) {
                firebaseAnalytics.setUserProperty(
                    FirebaseParametersKeys.AccountType.key,
                    accountType.name
                )
            }

            firebaseAnalytics.setUserProperty(
                FirebaseParametersKeys.SupervisorID.key,
                supervisorId
            )
        }

        // Applies the same -1 convention to the argument. For example, userID -1 gives "" and
        // userID 7 gives "7".
        val userIdValue = if (userID != -1L) userID.toString() else ""

        val bundle = Bundle()
        putTruncatedString(
            AnalyticsParametersKeys.UserID.key,
            userIdValue,
            bundle
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventUserIDSet.firebaseKey,
            bundle
        )
    }

    override fun trackAppLaunch() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventSignOut.firebaseKey, null)
    }

    override fun trackSignOut() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventSignOut.firebaseKey, null)
    }

    override fun trackBack() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventRegistrationStarted.firebaseKey,
            null
        )
    }

    override fun trackSignIn() {
        val bundle = Bundle()
        // The login type reported is the one DiscoverUserManager holds at call time, turned into a
        // name by getLoginTypeName and then clipped.
        val loginTypeStr = AnalyticsCommonUtils.getLoginTypeName(
            DiscoverUserManager.getUserLoginType()
        )
        putTruncatedString(AnalyticsParametersKeys.LoginType.key, loginTypeStr, bundle)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventRegistrationCompleted.firebaseKey,
            bundle
        )
    }

    fun logTrialStarted() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventTrialStarted.firebaseKey,
            null
        )
    }

    override fun trackSettingsOpened() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventUserHasSubscriptionActive.firebaseKey,
            null
        )
    }

    override fun trackInspectorOpened() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsLmsStarted.firebaseKey, null)
    }

    fun logLmsHandedIn() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsLmsHandedIn.firebaseKey, null)
    }

    override fun trackPreviewOpened() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventProjectCreateStarted.firebaseKey,
            null
        )
    }

    /**
     * The From parameter is always present. Name is added only when a template name is given. For
     * example, a 150-character name is sent as its first 100 characters.
     */
    override fun trackProjectCreated(templateSource: AnalyticsProjectSource, templateName: String?) {
        val bundle = Bundle()
        putTruncatedString(
            AnalyticsParametersKeys.From.key,
            AnalyticsCommonUtils.getProjectSourceName(templateSource),
            bundle
        )
        if (templateName != null) {
            bundle.putString(AnalyticsParametersKeys.Name.key, templateName.take(TRUNCATION_LIMIT))
        }

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventTemplateSelected.firebaseKey,
            bundle
        )
    }

    override fun trackLocalProjectCreated(creationType: AnalyticsLocalProjectCreationType) {
        val bundle = Bundle()
        putTruncatedString(AnalyticsParametersKeys.Type.key, creationType.name, bundle)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventStartWithSelected.firebaseKey,
            bundle
        )
    }

    fun logTrialOfferSkipped() {
        val bundle = Bundle()
        bundle.putString(
            AnalyticsParametersKeys.Action.key,
            "Skip".take(TRUNCATION_LIMIT)
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventTrialOfferUserInteraction.firebaseKey,
            bundle
        )
    }

    /**
     * Each nullable argument adds its parameter only when it is non-null. A call with every
     * argument null still logs the event, with just the Type parameter.
     */
    override fun trackOrientedProjectCreated(
        orientation: ProjectOrientationType?,
        createdFrom: AnalyticsProjectSource?,
        projectName: String?,
        isLocal: Boolean
    ) {
        val bundle = Bundle()
        if (orientation != null) {
            val orientationStr = AnalyticsCommonUtils.getOrientationName(orientation)
            putTruncatedString(
                AnalyticsParametersKeys.Orientation.key,
                orientationStr,
                bundle
            )
        }
        if (createdFrom != null) {
            val createdFromStr = AnalyticsCommonUtils.getProjectSourceName(createdFrom)
            putTruncatedString(AnalyticsParametersKeys.From.key, createdFromStr, bundle)
        }
        if (projectName != null) {
            bundle.putString(AnalyticsParametersKeys.Name.key, projectName.take(TRUNCATION_LIMIT))
        }
        bundle.putString(AnalyticsParametersKeys.Type.key, "Local".take(TRUNCATION_LIMIT))

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventProjectCreateCompleted.firebaseKey,
            bundle
        )
    }

    override fun trackImport(importSource: AnalyticsImportSource) {
        // bundleOf stores the source's key string as given, without clipping.
        val bundle = bundleOf(AnalyticsParametersKeys.Source.key to importSource.key)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventImportComplete.firebaseKey,
            bundle
        )
    }

    override fun trackExport(exportType: AnalyticsExportTypes) {
        // getExportTypeName turns the enum into the string that is sent. It is clipped like the
        // free-text values.
        val exportTypeStr = AnalyticsCommonUtils.getExportTypeName(exportType)
        val bundle = Bundle()
        bundle.putString(AnalyticsParametersKeys.Type.key, exportTypeStr.take(TRUNCATION_LIMIT))

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventExportStarted.firebaseKey,
            bundle
        )
    }

    /**
     * exportSource is caller text, so it is clipped as well as the type name.
     */
    override fun trackExportFrom(exportSource: String, exportType: AnalyticsExportTypes) {
        val exportTypeStr = AnalyticsCommonUtils.getExportTypeName(exportType)
        val bundle = Bundle()
        bundle.putString(AnalyticsParametersKeys.Source.key, exportSource.take(TRUNCATION_LIMIT))
        bundle.putString(AnalyticsParametersKeys.Type.key, exportTypeStr.take(TRUNCATION_LIMIT))

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventExportComplete.firebaseKey,
            bundle
        )
    }

    override fun trackRecordable(isRecordableSpace: Boolean) {
        val bundle = Bundle()
        // The Type parameter carries one of two parameter-key strings as its value, depending on
        // whether the space is recordable.
        val spaceStr = if (isRecordableSpace) {
            AnalyticsParametersKeys.Recordable.key
        } else {
            AnalyticsParametersKeys.NonRecordable.key
        }
        putTruncatedString(AnalyticsParametersKeys.Type.key, spaceStr, bundle)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventPanOrZoom.firebaseKey,
            bundle
        )
    }

    override fun trackHandTool() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventHandTool.firebaseKey,
            null
        )
    }

    /**
     * eraserType is itself an AnalyticsParametersKeys entry. Its key string becomes the value of
     * the EraserType parameter.
     */
    override fun trackEraserChanged(eraserType: AnalyticsParametersKeys) {
        val bundle = Bundle()
        putTruncatedString(AnalyticsParametersKeys.EraserType.key, eraserType.key, bundle)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventEraserToolSelected.firebaseKey,
            bundle
        )
    }

    override fun trackShapeCreated(
        border: Boolean,
        dropShadow: Boolean,
        shapeTypes: PersistentShapeTypes
    ) {
        // The comparison uses identity (!==). When shapeType is ShapeType.None, the custom shape's
        // name is sent instead. For example, a shape with type None and a custom type named Star
        // is reported as "Star".
        val shapeStr = if (shapeTypes.shapeType !== ShapeType.None) {
            shapeTypes.shapeType.name
        } else {
            shapeTypes.customShapeType.name
        }

        // Booleans are sent as the Ints 1 and 0. bundleOf picks the put call from each value's
        // type, so Border and Shadow are ints and Shape is a string.
        val bundle = bundleOf(
            AnalyticsParametersKeys.Border.key to if (border) 1 else 0,
            AnalyticsParametersKeys.Shadow.key to if (dropShadow) 1 else 0,
            AnalyticsParametersKeys.Shape.key to shapeStr,
        )

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventShapeTool.firebaseKey, bundle)
    }

    override fun trackCutOut(type: CutOutMode) {
        // The mode is sent as CutOutMode's toString, unclipped.
        val bundle = bundleOf(AnalyticsParametersKeys.Mode.key to type.toString())

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventCutOutTool.firebaseKey,
            bundle
        )
    }

    override fun trackPresentationEnded() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventFloodFill.firebaseKey, null)
    }

    /**
     * The font name is clipped, and the size goes in as an Int.
     */
    override fun trackFontChanged(fontFamilyName: String, fontSize: Int) {
        val bundle = Bundle()
        bundle.putString(AnalyticsParametersKeys.Font.key, fontFamilyName.take(TRUNCATION_LIMIT))
        bundle.putInt(AnalyticsParametersKeys.Size.key, fontSize)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventTextTool.firebaseKey, bundle)
    }

    override fun trackLinesDrawn(
        lineCount: Int,
        penLines: Int,
        pencilLines: Int,
        markerLines: Int,
        eraserLines: Int
    ) {
        // All five counts go in as Ints exactly as passed. markerLines is stored under the
        // HighlighterLines key.
        val bundle = Bundle()
        bundle.putInt(AnalyticsParametersKeys.LineCount.key, lineCount)
        bundle.putInt(AnalyticsParametersKeys.PenLines.key, penLines)
        bundle.putInt(AnalyticsParametersKeys.PencilLines.key, pencilLines)
        bundle.putInt(AnalyticsParametersKeys.HighlighterLines.key, markerLines)
        bundle.putInt(AnalyticsParametersKeys.EraserLines.key, eraserLines)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventDrawingCreation.firebaseKey,
            bundle
        )
    }

    override fun trackRecordingStarted(mode: RecordingMode, isAudioRecordingOn: Boolean) {
        // Insert and Mix have their own keys. Any other mode is reported with the Overwrite key.
        val recordingModeStr =
            when (mode) {
                RecordingMode.Insert -> AnalyticsParametersKeys.RecordingModeInsert.key
                RecordingMode.Mix -> AnalyticsParametersKeys.RecordingModeMix.key
                else -> AnalyticsParametersKeys.RecordingModeOverwrite.key
            }

        val bundle = Bundle()
        putTruncatedString(AnalyticsParametersKeys.RecordingMode.key, recordingModeStr, bundle)
        // Audio state is sent as 1 or 0 rather than as a boolean.
        bundle.putInt(AnalyticsParametersKeys.AudioRecordingEnabled.key, if (isAudioRecordingOn) 1 else 0)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventRecord.firebaseKey, bundle)
    }

    override fun trackProjectSaved(
        isPrivate: Boolean,
        numberOfSlides: Int,
        templateSize: Long
    ) {
        // isPrivate is stored as 1 or 0 under the Recording key. Because bundleOf picks the put
        // call from the value's type, numberOfSlides is stored as an Int and templateSize as a
        // Long.
        val bundle = bundleOf(
            AnalyticsParametersKeys.Recording.key to if (isPrivate) 1 else 0,
            AnalyticsParametersKeys.NumberOfSlides.key to numberOfSlides,
            AnalyticsParametersKeys.Size.key to templateSize
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.CustomTemplateSaved.firebaseKey,
            bundle
        )
    }

    override fun trackParameter(actionType: AnalyticsParametersKeys) {
        // actionType's key string becomes the value of the Action parameter.
        val bundle = bundleOf(AnalyticsParametersKeys.Action.key to actionType.key)

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventSlideSorterSimple.firebaseKey,
            bundle
        )
    }

    /**
     * Stores the element index as an Int and the title clipped to 100 characters.
     */
    override fun trackPageRenamed(elementIndex: Int, title: String) {
        val bundle = Bundle()
        bundle.putInt(AnalyticsParametersKeys.ElementIndex.key, elementIndex)
        bundle.putString(
            AnalyticsParametersKeys.ElementName.key,
            title.take(TRUNCATION_LIMIT)
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventUseCasesElementSelected.firebaseKey,
            bundle
        )
    }

    override fun trackPurchaseStart() {
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventWebVideoLinkMenuOpened.firebaseKey,
            null
        )
    }

    override fun trackMathTool(type: AnalyticsMathToolType) {
        // The math tool type is sent through its key string under the EventExtra parameter.
        val bundle = bundleOf(
            AnalyticsParametersKeys.EventExtra.key to type.key
        )

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.MathToolAdded.firebaseKey, bundle)
    }

    /**
     * Builds the same index and title pair as trackPageRenamed, but logs it under a different
     * event.
     */
    override fun trackPageAdded(elementIndex: Int, title: String) {
        val bundle = Bundle()
        bundle.putInt(AnalyticsParametersKeys.ElementIndex.key, elementIndex)
        bundle.putString(
            AnalyticsParametersKeys.ElementName.key,
            title.take(TRUNCATION_LIMIT)
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventLearnWithExpertsElementSelected.firebaseKey,
            bundle
        )
    }

    /**
     * Both the keys and the values of the map are turned into strings with toString. Two keys with
     * the same text collapse into one entry. Each distinct type string becomes a bundle key
     * holding a count. For example, {"/a.png":"png", "/b.png":"png", "/c.mp4":"mp4"} gives png=2
     * and mp4=1. A "size" entry is then added.
     */
    override fun trackFileInfo(fileInfo: Map<*, *>) {
        // Paths map to their type strings.
        val extensionsMap = fileInfo.entries.associate { (path, type) -> path.toString() to type.toString() }
        val bundle = Bundle()
        var totalFileSize: Long = 0

        // Counts imported files per type and sums their sizes
        extensionsMap.forEach { (absolutePath, type) ->
            if (bundle.containsKey(type)) {
                // Reads the current count, and the put below stores it plus one under the same
                // key.
                val oldValue = bundle.getInt(type)
                bundle.remove(type)
                bundle.putInt(type, oldValue + 1)
            } else {
                bundle.putInt(type, 1)
            }

            // File.length returns 0 for a path that does not exist or cannot be read. Such a file
            // still counts toward its type and toward the divisor, but adds no bytes.
            totalFileSize += File(absolutePath).length()
        }

        // Average file size in kilobytes
        bundle.putLong("size", (totalFileSize / 1024 / extensionsMap.size))
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventMediaFileImport.firebaseKey,
            bundle
        )
    }

    fun logPwbConversion() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.PWBConversion.key, null)
    }

    fun logIwbConversion() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.IWBConversion.key, null)
    }

    override fun trackEvent(pwbProjectName: String) {
        // The project name is stored under the Type parameter, clipped to 100 characters.
        val bundle = Bundle()
        bundle.putString(AnalyticsParametersKeys.Type.key, pwbProjectName.take(TRUNCATION_LIMIT))
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventConvertedToCloud.firebaseKey, bundle)
    }

    /**
     * The caller chooses both the event and the key. getSettingsEventKey maps the settings type to
     * an event, and the parameter enum gives the key. The string value is sent unclipped.
     */
    override fun trackSettingStringChanged(
        settingsType: AnalyticsSettingsType,
        parameter: AnalyticsParametersKeys,
        value: String
    ) {
        val bundle = bundleOf(parameter.key to value)
        firebaseAnalytics.logEvent(AnalyticsCommonUtils.getSettingsEventKey(settingsType).firebaseKey, bundle)
    }

    /**
     * This Int overload builds the same bundle shape, with the value stored as an Int.
     */
    override fun trackSettingChanged(settingsType: AnalyticsSettingsType, parameter: AnalyticsParametersKeys, value: Int) {
        val bundle = bundleOf(parameter.key to value)
        firebaseAnalytics.logEvent(AnalyticsCommonUtils.getSettingsEventKey(settingsType).firebaseKey, bundle)
    }

    override fun trackProjectLoaded(
        localProject: Boolean,
        projectName: String,
        projectUid: String?
    ) {
        // Type is "Local" or "Cloud", taken from the flag. The project uid is added under the
        // PresentationCode key only when it is present.
        val bundle = Bundle()
        bundle.putString(
            AnalyticsParametersKeys.Type.key,
            (if (localProject) "Local" else "Cloud").take(TRUNCATION_LIMIT)
        )
        bundle.putString(AnalyticsParametersKeys.ProjectName.key, projectName.take(TRUNCATION_LIMIT))
        if (projectUid != null) {
            bundle.putString(AnalyticsParametersKeys.PresentationCode.key, projectUid.take(TRUNCATION_LIMIT))
        }

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventProjectDetailsOpened.firebaseKey, bundle)
    }

    override fun trackPaymentRestored() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.ProjectMigrationStarted.firebaseKey, null)
    }

    override fun trackNetworkStatus(
        isNetworkReachableAfterDisconnect: Boolean,
        reason: String,
        roomCode: String?,
        presentationCode: String?
    ) {
        // Reachability is sent as 1 or 0. The reason is always included, while each code is added
        // only when non-null.
        val bundle = Bundle()
        bundle.putInt(
            AnalyticsParametersKeys.NetworkReachable.key,
            if (isNetworkReachableAfterDisconnect) 1 else 0
        )
        bundle.putString(AnalyticsParametersKeys.Reason.key, reason.take(TRUNCATION_LIMIT))
        if (presentationCode != null) {
            bundle.putString(AnalyticsParametersKeys.PresentationCode.key, presentationCode.take(TRUNCATION_LIMIT))
        }
        if (roomCode != null) {
            bundle.putString(AnalyticsParametersKeys.RoomCode.key, roomCode.take(TRUNCATION_LIMIT))
        }

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventUnintendedDisconnect.firebaseKey, bundle)
    }

    override fun trackPresentationJoined(
        presentationCode: String,
        roomCode: String,
        userId: Long
    ) {
        val bundle = Bundle()
        // Both codes are always present here. userId is sent as its decimal string, and -1 becomes
        // "-1": unlike trackUserIdentified, no mapping is applied.
        bundle.putString(AnalyticsParametersKeys.PresentationCode.key, presentationCode.take(TRUNCATION_LIMIT))
        bundle.putString(AnalyticsParametersKeys.RoomCode.key, roomCode.take(TRUNCATION_LIMIT))
        putTruncatedString(
            AnalyticsParametersKeys.UserID.key,
            userId.toString(),
            bundle
        )

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventCollaborationJoined.firebaseKey, bundle)
    }

    override fun trackPaymentStarted() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventScreenBroadcasting.firebaseKey, null)
    }

    override fun trackInspectorAction(actionType: InspectorActionType) {
        // The action type is sent as its enum name.
        val bundle = bundleOf(AnalyticsParametersKeys.Action.key to actionType.name)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventInspector.firebaseKey, bundle)
    }

    /**
     * Builds the reported message. It starts from extraMessage, but when knownError is set the
     * text comes from that error's string resource instead. With a param, plural resources pick a
     * form through getQuantityString using param.toInt(), and other resources receive param as a
     * format argument. Either result is then joined with extraMessage by MessageJoiner.join.
     * Without a param, only the plain resource string is used, and extraMessage is dropped.
     */
    override fun trackError(errorData: ErrorData) {
        val bundle = Bundle()
        // The error code is optional and clipped when present.
        errorData.code?.let {
            bundle.putString(AnalyticsParametersKeys.Code.key, it.take(TRUNCATION_LIMIT))
        }
        var errorMessage = errorData.extraMessage
        val errorCodeEnum = errorData.knownError
        if (errorCodeEnum != null) {
            // When param is null, the elvis branch runs and the message becomes the resource
            // string alone.
            errorMessage = errorData.param?.let { quantity ->
                if (StringUtility.isPluralsResource(
                        application.resources,
                        errorCodeEnum.errorMessageId
                    )
                ) {
                    // isPluralsResource decides which lookup applies. getQuantityString takes the
                    // quantity only to choose the plural form.
                    MessageJoiner.join(
                        application.resources.getQuantityString(
                            errorCodeEnum.errorMessageId,
                            quantity.toInt()
                        ),
                        errorMessage
                    )
                } else {
                    // For non-plural resources, param is passed as the single format argument of
                    // getString.
                    MessageJoiner.join(
                        application.getString(
                            errorCodeEnum.errorMessageId,
                            quantity
                        ),
                        errorMessage
                    )
                }
            } ?: application.getString(
                errorCodeEnum.errorMessageId
            )
        }

        // The message is always put, even when it is empty.
        putTruncatedString(AnalyticsParametersKeys.ErrorMesage.key, errorMessage, bundle)
        // The debug message is added only when it is non-empty, so an empty one leaves no key.
        if (errorData.debugMessage.isNotEmpty()) {
            bundle.putString(AnalyticsParametersKeys.DebugMessage.key, errorData.debugMessage.take(TRUNCATION_LIMIT))
        }

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventErrorShown.firebaseKey, bundle)
    }

    override fun trackPaymentId(trialPackageType: String) {
        // The package type string is stored under the PaymentID key, clipped.
        val bundle = Bundle()
        bundle.putString(
            AnalyticsParametersKeys.PaymentID.key,
            trialPackageType.take(TRUNCATION_LIMIT)
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventPaymentStarted.firebaseKey,
            bundle
        )
    }

    /**
     * Logs two events. The first is the app's own payment-completed event carrying the payment id.
     * The second is Firebase's standard purchase event carrying the affiliation, the optional
     * currency and value, and the payment id under ITEMS. All of these are put as clipped strings.
     */
    override fun trackPaymentCompleted(data: PaymentCompletedEventData) {
        val purchaseId = data.paymentId

        val bundle = Bundle()
        putTruncatedString(AnalyticsParametersKeys.PaymentID.key, purchaseId, bundle)
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventPaymentCompleted.firebaseKey,
            bundle
        )

        val firebaseBundle = Bundle()
        putTruncatedString(
            FirebaseAnalytics.Param.AFFILIATION,
            affiliation,
            firebaseBundle
        )
        // Currency is added only when present, and so is value below. A purchase with neither
        // still logs the affiliation and the items.
        data.currency?.let {
            firebaseBundle.putString(
                FirebaseAnalytics.Param.CURRENCY,
                it.take(TRUNCATION_LIMIT)
            )
        }
        data.value?.let {
            firebaseBundle.putString(
                FirebaseAnalytics.Param.VALUE,
                it.take(TRUNCATION_LIMIT)
            )
        }
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEMS, purchaseId.take(TRUNCATION_LIMIT))
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            firebaseBundle
        )
    }

    override fun trackProjectClosed() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventInviteMenuOpened.firebaseKey, null)
    }

    override fun trackColorChanged(
        changeType: AnalyticsColorChangeType,
        toolType: AnalyticsColorChangeToolType,
        predefinedToolbarColorIndex: Int
    ) {
        // The change type and tool are always sent as their key strings.
        val bundle = bundleOf(
            AnalyticsParametersKeys.ColorChangeType.key to changeType.key,
            AnalyticsParametersKeys.Tool.key to toolType.key,
        )
        // Index 0 leaves the parameter out, so only non-zero indices are reported. For example,
        // index 3 is sent and index 0 is not.
        if (predefinedToolbarColorIndex != 0) {
            bundle.putInt(
                AnalyticsParametersKeys.PredefinedToolbarColorIndex.key,
                predefinedToolbarColorIndex
            )
        }

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventColorChange.firebaseKey, bundle)
    }

    /**
     * Logs the engagement-app event and then calls trackMediaInserted with EngagementApps and the
     * same subtype. One call therefore produces two events, and the second carries the subtype
     * under InsertObjectSubType.
     */
    override fun trackObjectInserted(engagementAppType: AnalyticsInsertObjectSubType) {
        val bundle = Bundle()
        putTruncatedString(
            AnalyticsParametersKeys.InsertObjectType.key,
            engagementAppType.toString(),
            bundle
        )

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEngagementAppInserted.firebaseKey,
            bundle
        )
        trackMediaInserted(
            AnalyticsInsertMediaType.EngagementApps,
            engagementAppType
        )
    }

    override fun trackLicenseStatus(status: BytebotLicenseStatus) {
        val bundle = Bundle()
        // The license status is sent as its enum name under Type.
        putTruncatedString(AnalyticsParametersKeys.Type.key, status.name, bundle)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventBytebotSession.firebaseKey, bundle)
    }

    override fun trackStartup(
        appWasForceStopped: Boolean,
        deviceStartupType: Int,
        startupTimestamps: Map<*, *>,
        startComponent: Int
    ) {
        // Only Int milestone keys with Long timestamps are read.
        val deviceStartupMilestones = startupTimestamps.entries
            .mapNotNull { (key, value) -> if (key is Int && value is Long) key to value else null }
            .toMap()
        val bundle = Bundle()
        bundle.putBoolean(
            AnalyticsParametersKeys.WasForceStopped.key,
            appWasForceStopped
        )
        // A startup type of 0 leaves the StartupType parameter out. Any other value is named by
        // getStartTypeName.
        if (deviceStartupType != 0) {
            putTruncatedString(
                AnalyticsParametersKeys.StartupType.key,
                AnalyticsCommonUtils.getStartTypeName(deviceStartupType),
                bundle
            )
        }

        // Milestones are reported relative to the earliest timestamp
        val firstSortedPair = deviceStartupMilestones.toList().sortedBy { (_, value) -> value }.firstOrNull()
        val firstMilestoneTimestamp = firstSortedPair?.second ?: 0L
        // Values are read as nanoseconds and sent as milliseconds since the baseline. For example,
        // {1: 5000000000, 2: 5250000000} gives key 1 → 0 ms and key 2 → 250 ms. Key 0 is never
        // written, but its timestamp can still serve as the baseline.
        for ((key, value) in deviceStartupMilestones) {
            if (key != 0) {
                bundle.putLong(
                    AnalyticsCommonUtils.getTimestampName(
                        key
                    ),
                    TimeUnit.NANOSECONDS.toMillis(value - firstMilestoneTimestamp)
                )
            }
        }

        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.ApplicationStartInfo.firebaseKey,
            bundle
        )
        bundle.toString()
    }

    override fun trackLaserPointer(laserPointerType: LaserPointerType) {
        // The pointer type is first mapped to AnalyticsLaserPointerType, and that entry's key
        // string is what is sent.
        val laserPointerTypeKey =
            AnalyticsLaserPointerType.fromLaserPointerType(laserPointerType).key
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventLaserPointer.firebaseKey,
            bundleOf(AnalyticsParametersKeys.Type.key to laserPointerTypeKey)
        )
    }

    override fun trackRedo() {
        // Reads the display metrics from the application instance. The density bucket is derived
        // from the scale factor by getDensityBucket.
        val densityDpi = ExplainApplication.getInstance().resources.displayMetrics.densityDpi
        val densityScale = ExplainApplication.getInstance().resources.displayMetrics.density
        val density = AnalyticsCommonUtils.getDensityBucket(densityScale)
        // getRealSize fills the point with the full display size. If the WindowManager or its
        // display is null, the point stays at 0,0 and the resolution string is "0x0".
        val point = Point()
        ContextCompat.getSystemService(
            ExplainApplication.getInstance(),
            WindowManager::class.java
        )?.defaultDisplay?.getRealSize(point)
        // Formatted as width x height in pixels, for example "1080x2340".
        val resolution = "${point.x}x${point.y}"

        // Density and resolution go in as strings, the scale as a Float and the dpi as an Int,
        // each typed by bundleOf.
        val bundle = bundleOf(
            AnalyticsParametersKeys.Density.key to density,
            AnalyticsParametersKeys.DensityScale.key to densityScale,
            AnalyticsParametersKeys.DensityValue.key to densityDpi,
            AnalyticsParametersKeys.ScreenSize.key to resolution,
        )
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.ScreenDensity.firebaseKey, bundle)
    }

    override fun trackTipDismissed(
        method: String,
        videoIndex: Int,
        tipId: String,
        playbackTime: Float
    ) {
        val bundle = Bundle()
        // The dismiss method and tip id are clipped. The video index and playback time keep their
        // numeric types.
        putTruncatedString(AnalyticsParametersKeys.DismissType.key, method, bundle)
        bundle.putInt(AnalyticsParametersKeys.ElementIndex.key, videoIndex)
        putTruncatedString(AnalyticsParametersKeys.ID.key, tipId, bundle)
        bundle.putFloat(AnalyticsParametersKeys.Time.key, playbackTime)
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventOnboardingVideoPopupDismissed.firebaseKey,
            bundle
        )
    }

    override fun trackPagesImported(pagesToImport: Int, totalPagesCount: Int) {
        // Both page counts are sent as Ints.
        val insertBundle =
            bundleOf(
                AnalyticsParametersKeys.NumberOfPagesToImport.key to pagesToImport,
                AnalyticsParametersKeys.TotalNumberOfPagesAfterImport.key to totalPagesCount
            )
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.InsertPDFStarted.firebaseKey, insertBundle)
    }

    override fun trackMediaInserted(
        mediaType: AnalyticsInsertMediaType,
        type: AnalyticsInsertObjectSubType?
    ) {
        // The media type is always named through getInsertMediaTypeName. The subtype is added only
        // when non-null, using its toString.
        val insertObjectBundle = Bundle()
        putTruncatedString(
            AnalyticsParametersKeys.InsertObjectType.key,
            AnalyticsCommonUtils.getInsertMediaTypeName(mediaType),
            insertObjectBundle
        )
        if (type != null) {
            putTruncatedString(
                AnalyticsParametersKeys.InsertObjectSubType.key,
                type.toString(),
                insertObjectBundle
            )
        }
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventInsertObject.firebaseKey,
            insertObjectBundle
        )
    }

    override fun trackScreenView() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventBidirectionalFlowStarted.firebaseKey, null)
    }

    override fun trackAppExit() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventBidirectionalFlowCompleted.firebaseKey, null)
    }

    override fun trackUndo() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventSettingsScreenShown.firebaseKey, null)
    }

    override fun trackWorkspaceChanged(workspaceType: UserWorkspace) {
        // The workspace is sent as its toString, unclipped.
        val workspaceBundle = bundleOf(
            AnalyticsParametersKeys.Workspace.key to workspaceType.toString()
        )
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.WorkspaceChanged.firebaseKey, workspaceBundle)
    }

    override fun trackBackgroundChanged(type: AnalyticsBackgroundType, backgroundName: String) {
        // The background name goes in through bundleOf and is not clipped.
        val bundle = bundleOf(
            AnalyticsParametersKeys.Type.key to type.key,
            AnalyticsParametersKeys.Name.key to backgroundName
        )
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.ChangeBackground.firebaseKey, bundle)
    }

    override fun trackClassroomShare(from: GoogleClassroomSharedFrom) {
        val bundle = Bundle()
        // from.value is put unclipped under the From key.
        bundle.putString(AnalyticsParametersKeys.From.key, from.value)
        val eventSource = from.value
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventProjectSharedToClassroom.firebaseKey, bundle)
    }

    override fun trackLimitWarning(limitType: LimitType) {
        val bundle = Bundle()
        // The limit type is named through getLimitTypeName.
        putTruncatedString(AnalyticsParametersKeys.Type.key, AnalyticsCommonUtils.getLimitTypeName(limitType), bundle)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupOpened.firebaseKey, bundle)
    }

    override fun trackLimitReached(limitType: LimitType) {
        val bundle = Bundle()
        // Builds the same bundle as trackLimitWarning, but logs a different event.
        putTruncatedString(AnalyticsParametersKeys.Type.key, AnalyticsCommonUtils.getLimitTypeName(limitType), bundle)

        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventFreemiumUpgradePopupUpgradeAction.firebaseKey, bundle)
    }

    /**
     * The hand tool's first object transform.
     */
    override fun trackCancelAll() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventHandTool.firebaseKey, null)
    }

    override fun trackPointerChanged(type: PointerType) {
        // Logs the same event and Type key as trackLaserPointer, but with the SDK pointer type's
        // toString as the value.
        firebaseAnalytics.logEvent(
            AnalyticsEventsKeys.AnalyticsEventLaserPointer.firebaseKey,
            bundleOf(AnalyticsParametersKeys.Type.key to type.toString())
        )
    }

    override fun trackShapeChanged(
        hasBorder: Boolean,
        hasShadow: Boolean,
        shapeType: com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
    ) {
        // Uses the same event and keys as trackShapeCreated. The shape comes from the SDK
        // ShapeType's toString.
        val bundle = bundleOf(
            AnalyticsParametersKeys.Border.key to if (hasBorder) 1 else 0,
            AnalyticsParametersKeys.Shadow.key to if (hasShadow) 1 else 0,
            AnalyticsParametersKeys.Shape.key to shapeType.toString(),
        )
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventShapeTool.firebaseKey, bundle)
    }

    override fun onZoomEnabledChanged(enabled: Boolean) {
        val bundle = Bundle()
        // Logs the same event as trackRecordable. This call is told apart by its Enabled parameter
        // (1 or 0) instead of a Type parameter.
        bundle.putInt(AnalyticsParametersKeys.Enabled.key, if (enabled) 1 else 0)
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventPanOrZoom.firebaseKey, bundle)
    }

    /**
     * Reached when a recording is stopped from the control bar.
     */
    override fun trackLicenseRefresh() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventRecordingStopped.firebaseKey, null)
    }

    override fun trackRecordingStopped() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventRecordingStopped.firebaseKey, null)
    }

    override fun trackCancel() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventCancel.firebaseKey, null)
    }

    override fun trackHome() {
        firebaseAnalytics.logEvent(AnalyticsEventsKeys.AnalyticsEventHomeOpened.firebaseKey, null)
    }

    /**
     * Names of the user properties written through setUserProperty. Their key strings are the
     * property names that are stored.
     */
    enum class FirebaseParametersKeys(val key: String) {
        SupervisorID("supervisor_id"),
        SubscriptionActive("subscription_active"),
        TrialActive("trial_active"),
        SubscriptionService("subscription_service"),
        TopLevelUser("top_level_user"),
        AccountType("account_type"),
        AndroidPlatform("android_platform")
    }

    companion object {
        /**
         * take(100) keeps at most the first 100 characters and leaves shorter strings unchanged.
         * For example, "abc" stays "abc", and a 250-character string is cut to 100.
         */
        private const val TRUNCATION_LIMIT = 100

        @JvmStatic
        fun putTruncatedString(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value.take(TRUNCATION_LIMIT))
        }
    }
}
