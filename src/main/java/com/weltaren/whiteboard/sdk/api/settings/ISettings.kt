/*
 * Declares the contract for a settings holder: a StateFlow exposes one immutable, serializable
 * State snapshot, and separate setters plus restoreDefaults take changes in. Readers observe
 * store, while writers go through the setters, most of which line up by name and type with a field
 * of State. State.default gathers a starting value for every field in one place. The
 * kotlinx.serialization annotations let a whole State be encoded, with wrapper types such as
 * UserWorkspace and CameraResolution routed through dedicated serializers.
 */
package com.weltaren.whiteboard.sdk.api.settings

import com.weltaren.whiteboard.sdk.api.multimedia.CameraResolutionSerializer
import com.weltaren.whiteboard.sdk.api.multimedia.CaptureDevicePositionSerializer
import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution
import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition
import com.weltaren.whiteboard.sdk.source.wrappers.MeasurementSystem
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapDisplayMode
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapPosition
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/**
 * Only the contract is declared here; threading, persistence and how the setters reach store are
 * left to implementations.
 */
interface ISettings {
    /**
     * The only set of defaults declared in this file is State.default at the bottom.
     */
    fun restoreDefaults()
    /**
     * As a StateFlow, store always holds a current value and skips emitting a value equal to the
     * one it holds. State is a data class, so equality compares every field, and assigning a State
     * whose fields all match the current one reaches no collector.
     */
    val store: StateFlow<State>

    /**
     * Neither this setter, the eight after it, nor setUseScaleLevels has a same-named top-level
     * field in State. drawing and drawingExperimental are the only State fields with no setter of
     * their own.
     */
    fun setUsePredictedTouches(enabled: Boolean)

    fun setUseKalmanFilterForFingerInput(enabled: Boolean)

    fun setUseKalmanFilterForStylusInput(enabled: Boolean)

    fun setUseCatmullRomSpline(enabled: Boolean)

    fun setAllowMixingDrawingTypes(enabled: Boolean)

    fun setMultiTouchDrawingEnabled(enabled: Boolean)

    fun setPrefersStylusDrawingEnabled(enabled: Boolean)

    fun setSplitDrawings(enabled: Boolean)
    fun setDrawingPressure(enabled: Boolean)
    /**
     * Apart from setUseScaleLevels, each setter from here to the end matches a State field by
     * name. For example, setDrawingRecognitionEnabled pairs with isDrawingRecognitionEnabled,
     * whose default is true.
     */
    fun setDrawingRecognitionEnabled(enabled: Boolean)
    fun setLongPressDrawingRecognitionEnabled(enabled: Boolean)
    fun setAddShadowToNewDocuments(value: Boolean)
    fun setAddShadowToNewImages(value: Boolean)
    fun setAddShadowToNewVideos(value: Boolean)
    fun setAddShadowToNewShapes(value: Boolean)
    /**
     * This setter and the next take a whole settings object rather than a single flag, matching
     * the nested types of their State fields.
     */
    fun setNewObjectSnapRotation(value: NewObjectSnapRotationSettings)
    fun setAutoGroup(value: AutoGroupSettings)
    fun setUseObjectSnapping(value: Boolean)
    fun setSwitchToSelectToolAfterAddingShape(value: Boolean)
    fun setShowCameraDuringPause(value: Boolean)
    fun setShowClientLabels(value: Boolean)
    fun setUseTransparentBackground(value: Boolean)
    fun setUserWorkspace(value: UserWorkspace)
    fun setShouldShowDragACopyIcon(value: Boolean)
    fun setHighlightPDFLinks(value: Boolean)
    fun setUseScaleLevels(enabled: Boolean)
    fun setDropSavedSlideThumbnails(value: Boolean)
    fun setDropSavedDrawingSnapshots(value: Boolean)
    fun setDropSavedEraserSnapshots(value: Boolean)
    fun setForceActivateNewCameraVideo(value: Boolean)
    fun setPrintDebugFileCacheLogs(value: Boolean)
    fun setFrontCameraResolution(value: CameraResolution)
    fun setBackCameraResolution(value: CameraResolution)
    fun setLastUsedCaptureDevicePosition(value: CaptureDevicePosition)
    /**
     * Both counts are Long to match State. The defaults are 8 for this one and 0 for the next, and
     * the interface places no bound on either.
     */
    fun setMaximumSupportedNumberOfVideoPuppets(value: Long)
    fun setMaximumNumberOfPlayableVideoPuppets(value: Long)
    fun setShouldDisableVideoPlayerWhenNotPlaying(value: Boolean)
    fun setRequestDesktopSite(value: Boolean)
    fun setMeasurementSystem(value: MeasurementSystem)
    fun setMinimapDisplayMode(mode: MinimapDisplayMode)
    fun setMinimapPosition(position: MinimapPosition)
    fun setShouldOffsetPointer (shouldOffset: Boolean)

    /**
     * Every property is a val with no default argument, so each State is built with all fields
     * given, and a changed setting means a new instance, for example via the generated copy.
     * DrawingSettings, DrawingSettingsExperimental and the other nested settings types must be
     * serializable themselves for this class to compile. The four serializers named without an
     * import resolve from this package, while the camera and capture-device ones come from the
     * multimedia package.
     */
    @kotlinx.serialization.Serializable
    data class State(
        val drawing: DrawingSettings,
        val drawingExperimental: DrawingSettingsExperimental,
        val isDrawingRecognitionEnabled: Boolean,
        val isLongPressDrawingRecognitionEnabled: Boolean,
        val addShadowToNewDocuments: Boolean,
        val addShadowToNewImages: Boolean,
        val addShadowToNewVideos: Boolean,
        val addShadowToNewShapes: Boolean,
        val newObjectSnapRotation: NewObjectSnapRotationSettings,
        val autoGroup: AutoGroupSettings,
        val useObjectSnapping: Boolean,
        val switchToSelectToolAfterAddingShape: Boolean,
        val showCameraDuringPause: Boolean,
        val showClientLabels: Boolean,
        val useTransparentBackground: Boolean,
        @Serializable(with = UserWorkspaceSerializer::class)
        val userWorkspace: UserWorkspace,
        val shouldShowDragACopyIcon: Boolean,
        val highlightPDFLinks: Boolean,
        val dropSavedSlideThumbnails: Boolean,
        val dropSavedDrawingSnapshots: Boolean,
        val dropSavedEraserSnapshots: Boolean,
        val forceActivateNewCameraVideo: Boolean,
        val printDebugFileCacheLogs: Boolean,
        @Serializable(with = CameraResolutionSerializer::class)
        val frontCameraResolution: CameraResolution,
        @Serializable(with = CameraResolutionSerializer::class)
        val backCameraResolution: CameraResolution,
        @Serializable(with = CaptureDevicePositionSerializer::class)
        val lastUsedCaptureDevicePosition: CaptureDevicePosition,
        val maximumSupportedNumberOfVideoPuppets: Long,
        val maximumNumberOfPlayableVideoPuppets: Long,
        val shouldDisableVideoPlayerWhenNotPlaying: Boolean,
        val requestDesktopSite: Boolean,
        @Serializable(with = MeasurementSystemSerializer::class)
        val measurementSystem: MeasurementSystem,
        @Serializable(with = MinimapDisplayModeSerializer::class)
        val minimapDisplayMode: MinimapDisplayMode,
        @Serializable(with = MinimapPositionSerializer::class)
        val minimapPosition: MinimapPosition,
        val shouldOffsetPointer: Boolean,
    ) {
        companion object {
            /**
             * Created once with the companion and shared by every reader, which works because
             * State cannot be mutated. The literals 8 and 0 become Long because the parameters are
             * declared Long.
             */
            val default = State(
                drawing = DrawingSettings.default,
                drawingExperimental = DrawingSettingsExperimental.default,
                isDrawingRecognitionEnabled = true,
                isLongPressDrawingRecognitionEnabled = false,
                addShadowToNewDocuments = false,
                addShadowToNewImages = false,
                addShadowToNewVideos = false,
                addShadowToNewShapes = false,
                newObjectSnapRotation = NewObjectSnapRotationSettings.default,
                autoGroup = AutoGroupSettings.default,
                useObjectSnapping = false,
                switchToSelectToolAfterAddingShape = true,
                showCameraDuringPause = false,
                showClientLabels = true,
                useTransparentBackground = false,
                userWorkspace = UserWorkspace.Normal,
                shouldShowDragACopyIcon = true,
                highlightPDFLinks = true,
                dropSavedSlideThumbnails = false,
                dropSavedDrawingSnapshots = false,
                dropSavedEraserSnapshots = false,
                forceActivateNewCameraVideo = false,
                printDebugFileCacheLogs = false,
                frontCameraResolution = CameraResolution.Default,
                backCameraResolution = CameraResolution.Default,
                lastUsedCaptureDevicePosition = CaptureDevicePosition.Default,
                maximumSupportedNumberOfVideoPuppets = 8,
                maximumNumberOfPlayableVideoPuppets = 0,
                shouldDisableVideoPlayerWhenNotPlaying = false,
                requestDesktopSite = false,
                measurementSystem = MeasurementSystem.Auto,
                minimapDisplayMode = MinimapDisplayMode.Default,
                minimapPosition = MinimapPosition.Default,
                shouldOffsetPointer = true,
            )
        }
    }
}
