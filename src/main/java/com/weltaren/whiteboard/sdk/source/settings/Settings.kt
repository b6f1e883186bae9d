/*
 * Adapts the wrapper Settings object to the public ISettings API. Each setter forwards one value
 * to the wrapper, sometimes renamed, negated or split across several wrapper flags. Reads go the
 * other way: a change callback registered in init rebuilds an ISettings.State snapshot into store,
 * and toApiStateCpp folds the wrapper's flat flags back into grouped objects such as
 * DrawingSettings and AutoGroupSettings. The wrapper is reached through a Property delegate that
 * is given this object, which forwards addProperty and delete to its DeletableComposite.
 */
package com.weltaren.whiteboard.sdk.source.settings

import com.weltaren.whiteboard.sdk.api.settings.AutoGroupSettings
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.api.settings.NewObjectSnapRotationSettings
import com.weltaren.whiteboard.sdk.api.settings.ObjectType
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution
import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition
import com.weltaren.whiteboard.sdk.source.wrappers.MeasurementSystem
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapDisplayMode
import com.weltaren.whiteboard.sdk.source.wrappers.MinimapPosition
import com.weltaren.whiteboard.sdk.source.wrappers.ObservableCallback
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

import kotlinx.coroutines.flow.MutableStateFlow
import com.weltaren.whiteboard.sdk.api.settings.DrawingSettings
import com.weltaren.whiteboard.sdk.api.settings.DrawingSettingsExperimental

/**
 * Class exposing all scene settings.
 *
 * The [ISettings] provides interface to config and [store] provides observation.
 */
class Settings(
    settingsBinding: com.weltaren.whiteboard.sdk.source.wrappers.Settings =
        com.weltaren.whiteboard.sdk.source.wrappers.Settings.getSettings(),
) : ISettings, IDeletableComposite {
    /**
     * Receives the registrations that arrive through addProperty; delete() hands the whole
     * teardown to it.
     */
    private val composite = DeletableComposite()
    override fun addProperty(prop: Property<*>) = composite.addProperty(prop)
    override fun delete() = composite.delete()
    /**
     * Declaration order matters here. Kotlin runs initializers top to bottom, composite comes
     * before this delegate, and this delegate must come before store and the init block, because
     * both of them read settings while the object is being constructed.
     */
    private val settings by Property(settingsBinding, this)

    /** State container, updated on each change of the wrapped settings. */
    override val store = MutableStateFlow<ISettings.State>(getWrappedSettings().toApiState())

    /**
     * Runs after store already holds its first snapshot, so a callback fired during or after
     * registration always finds store initialized.
     */
    init {
        // The callback ignores what changed and rebuilds the whole State, so one wrapper
        // notification costs a full toApiStateCpp conversion.
        getWrappedSettings().onChange(ObservableCallback {
            refreshStore()
        })
    }

    /**
     * Change listener for real wrapped settings object.
     * Updates the store on each change.
     */
    private fun refreshStore() {
        // MutableStateFlow.value only emits when the new value is not equal to the current one. If
        // State compares by value, a notification that leaves every field the same produces no
        // emission for collectors.
        store.value = getWrappedSettings().toApiState()
    }

    private fun getWrappedSettings() = settings

    // region ISettings interface implementation

    override fun setAddShadowToNewDocuments(value: Boolean) {
        getWrappedSettings().setAddShadowToNewDocuments(value)
    }

    override fun setAddShadowToNewImages(value: Boolean) {
        getWrappedSettings().setAddShadowToNewImages(value)
    }

    override fun setAddShadowToNewShapes(value: Boolean) {
        getWrappedSettings().setAddShadowToNewShapes(value)
    }

    override fun setAddShadowToNewVideos(value: Boolean) {
        getWrappedSettings().setAddShadowToNewVideos(value)
    }

    /**
     * The public name drops the experimental_ prefix that the wrapper setter carries, and the
     * value reappears in State.drawingExperimental rather than State.drawing.
     */
    override fun setAllowMixingDrawingTypes(enabled: Boolean) {
        getWrappedSettings().setExperimental_allowMixingDrawingTypes(enabled)
    }

    /**
     * Splits the set into two wrapper flags, and any type other than Drawing and Text is ignored.
     * For example, {Drawing, Image} writes autoGroupDrawings true and autoGroupText false, and
     * reading back gives {Drawing}, so Image does not survive the round trip.
     */
    override fun setAutoGroup(value: AutoGroupSettings) {
        getWrappedSettings().setAutoGroupDrawings(value.objectTypes.contains(ObjectType.Drawing))
        getWrappedSettings().setAutoGroupText(value.objectTypes.contains(ObjectType.Text))
    }

    override fun setBackCameraResolution(value: CameraResolution) {
        getWrappedSettings().setBackCameraResolution(value)
    }

    /**
     * Inverted on the way in: enabled true writes disablePressure false. An empty negation in
     * either direction would flip the meaning seen by callers.
     */
    override fun setDrawingPressure(enabled: Boolean) {
        getWrappedSettings().setDisablePressure(!enabled)
    }

    override fun setDrawingRecognitionEnabled(enabled: Boolean) {
        getWrappedSettings().setIsDrawingRecognitionEnabled(enabled)
    }

    override fun setDropSavedDrawingSnapshots(value: Boolean) {
        getWrappedSettings().setDropSavedDrawingSnapshots(value)
    }

    override fun setDropSavedEraserSnapshots(value: Boolean) {
        getWrappedSettings().setDropSavedEraserSnapshots(value)
    }

    override fun setDropSavedSlideThumbnails(value: Boolean) {
        getWrappedSettings().setDropSavedSlideThumbnails(value)
    }

    override fun setForceActivateNewCameraVideo(value: Boolean) {
        getWrappedSettings().setForceActivateNewCameraVideo(value)
    }

    override fun setFrontCameraResolution(value: CameraResolution) {
        getWrappedSettings().setFrontCameraResolution(value)
    }

    override fun setHighlightPDFLinks(value: Boolean) {
        getWrappedSettings().setHighlightPDFLinks(value)
    }

    override fun setLastUsedCaptureDevicePosition(value: CaptureDevicePosition) {
        getWrappedSettings().setLastUsedCaptureDevicePosition(value)
    }

    override fun setLongPressDrawingRecognitionEnabled(enabled: Boolean) {
        getWrappedSettings().setIsLongPressDrawingRecognitionEnabled(enabled)
    }

    /**
     * No range check here, so a zero or negative count reaches the wrapper exactly as given.
     */
    override fun setMaximumNumberOfPlayableVideoPuppets(value: Long) {
        getWrappedSettings().setMaximumNumberOfPlayableVideoPuppets(value)
    }

    override fun setMaximumSupportedNumberOfVideoPuppets(value: Long) {
        getWrappedSettings().setMaximumSupportedNumberOfVideoPuppets(value)
    }

    override fun setMeasurementSystem(value: MeasurementSystem) {
        getWrappedSettings().setMeasurementSystem(value)
    }

    override fun setMinimapDisplayMode(mode: MinimapDisplayMode) {
        getWrappedSettings().setMinimapDisplayMode(mode)
    }

    override fun setMinimapPosition(position: MinimapPosition) {
        getWrappedSettings().setMinimapPosition(position)
    }

    /**
     * Maps to the wrapper's useMultitouchDrawing, which comes back as drawing.multiTouchDrawing in
     * the store.
     */
    override fun setMultiTouchDrawingEnabled(enabled: Boolean) {
        getWrappedSettings().setUseMultitouchDrawing(enabled)
    }

    /**
     * All four flags are written on every call, so any of Image, Video, Document or Audio missing
     * from the set is switched off. Other object types have no flag and are dropped. For example,
     * {Image, Audio} leaves images and audio on and videos and documents off.
     */
    override fun setNewObjectSnapRotation(value: NewObjectSnapRotationSettings) {
        getWrappedSettings().setAddSnapRotationToNewImages(value.objectTypes.contains(ObjectType.Image))
        getWrappedSettings().setAddSnapRotationToNewVideos(value.objectTypes.contains(ObjectType.Video))
        getWrappedSettings().setAddSnapRotationToNewDocuments(value.objectTypes.contains(ObjectType.Document))
        getWrappedSettings().setAddSnapRotationToNewAudio(value.objectTypes.contains(ObjectType.Audio))
    }

    override fun setPrefersStylusDrawingEnabled(enabled: Boolean) {
        getWrappedSettings().setPrefersStylusDrawing(enabled)
    }

    override fun setPrintDebugFileCacheLogs(value: Boolean) {
        getWrappedSettings().setPrintDebugFileCacheLogs(value)
    }

    override fun setRequestDesktopSite(value: Boolean) {
        getWrappedSettings().setRequestDesktopSite(value)
    }

    override fun setShouldDisableVideoPlayerWhenNotPlaying(value: Boolean) {
        getWrappedSettings().setShouldDisableVideoPlayerWhenNotPlaying(value)
    }

    override fun setShouldOffsetPointer(shouldOffset: Boolean) {
        getWrappedSettings().setShouldOffsetPointer(shouldOffset)
    }

    override fun setShouldShowDragACopyIcon(value: Boolean) {
        getWrappedSettings().setShouldShowDragACopyIcon(value)
    }

    override fun setShowCameraDuringPause(value: Boolean) {
        getWrappedSettings().setShowCameraDuringPause(value)
    }

    override fun setShowClientLabels(value: Boolean) {
        getWrappedSettings().setShowClientLabels(value)
    }

    override fun setSplitDrawings(enabled: Boolean) {
        getWrappedSettings().setSplitDrawings(enabled)
    }

    override fun setSwitchToSelectToolAfterAddingShape(value: Boolean) {
        getWrappedSettings().setSwitchToSelectToolAfterAddingShape(value)
    }

    /**
     * Like the other experimental_ setters, this lands in State.drawingExperimental.
     */
    override fun setUseCatmullRomSpline(enabled: Boolean) {
        getWrappedSettings().setExperimental_useCatmullRomSpline(enabled)
    }

    override fun setUseKalmanFilterForFingerInput(enabled: Boolean) {
        getWrappedSettings().setExperimental_useKalmanFilterForFingerInput(enabled)
    }

    override fun setUseKalmanFilterForStylusInput(enabled: Boolean) {
        getWrappedSettings().setExperimental_useKalmanFilterForStylusInput(enabled)
    }

    override fun setUseObjectSnapping(value: Boolean) {
        getWrappedSettings().setUseObjectSnapping(value)
    }

    override fun setUsePredictedTouches(enabled: Boolean) {
        getWrappedSettings().setUsePredictedTouches(enabled)
    }

    override fun setUseScaleLevels(enabled: Boolean) {
        getWrappedSettings().setUseScaleLevels(enabled)
    }

    override fun setUseTransparentBackground(value: Boolean) {
        getWrappedSettings().setUseTransparentBackground(value)
    }

    override fun setUserWorkspace(value: UserWorkspace) {
        getWrappedSettings().setUserWorkspace(value)
    }

    /**
     * No store refresh is made here directly; store picks up the reset only through the onChange
     * callback registered in init.
     */
    override fun restoreDefaults() {
        getWrappedSettings().restoreDefaults()
    }

    // endregion
}

/**
 * Delegates directly to toApiStateCpp; this is the name Settings uses for both the initial store
 * value and each refresh.
 */
fun com.weltaren.whiteboard.sdk.source.wrappers.Settings.toApiState() : ISettings.State = toApiStateCpp()

/**
 * Builds a new State on each call by reading every wrapper getter, reversing the renames,
 * negations and splits that the setters in Settings apply.
 */
fun com.weltaren.whiteboard.sdk.source.wrappers.Settings.toApiStateCpp() : ISettings.State {
    // The wrapper stores pressure as a disable flag, so it is negated here: disablePressure true
    // gives drawingPressure false.
    val drawingSettings = DrawingSettings(
        useScaleLevels = useScaleLevels,
        splitDrawings = splitDrawings,
        multiTouchDrawing = useMultitouchDrawing,
        predictedTouches = usePredictedTouches,
        drawingPressure = !disablePressure,
        prefersStylusDrawing = prefersStylusDrawing,
    )

    // Grouped separately from drawingSettings, mirroring the four experimental_ setters in
    // Settings.
    val experimentalDrawingSettings = DrawingSettingsExperimental(
        allowMixingDrawingTypes = experimental_allowMixingDrawingTypes,
        useKalmanFilterForFingerInput = experimental_useKalmanFilterForFingerInput,
        useKalmanFilterForStylusInput = experimental_useKalmanFilterForStylusInput,
        useCatmullRomSpline = experimental_useCatmullRomSpline
    )

    // Each true flag adds its type, so the set ranges from empty, when all four flags are false,
    // up to all four types. For example, images true, audio true and the others false gives
    // {Image, Audio}.
    val snapRotationTypes = mutableSetOf<ObjectType>()
    if (addSnapRotationToNewImages) snapRotationTypes.add(ObjectType.Image)
    if (addSnapRotationToNewVideos) snapRotationTypes.add(ObjectType.Video)
    if (addSnapRotationToNewDocuments) snapRotationTypes.add(ObjectType.Document)
    if (addSnapRotationToNewAudio) snapRotationTypes.add(ObjectType.Audio)
    val newObjectSnapRotation = NewObjectSnapRotationSettings(snapRotationTypes)

    // Only Drawing and Text can appear, because the wrapper stores only these two auto-group
    // flags.
    val autoGroupTypes = mutableSetOf<ObjectType>()
    if (autoGroupDrawings) autoGroupTypes.add(ObjectType.Drawing)
    if (autoGroupText) autoGroupTypes.add(ObjectType.Text)
    val autoGroupSettings = AutoGroupSettings(autoGroupTypes)

    // The remaining fields are copied one-to-one from wrapper properties of the same name. A new
    // setting therefore needs both a setter in Settings and an argument here before the store
    // reflects it.
    return ISettings.State(
        drawing = drawingSettings,
        drawingExperimental = experimentalDrawingSettings,
        isDrawingRecognitionEnabled = isDrawingRecognitionEnabled,
        isLongPressDrawingRecognitionEnabled = isLongPressDrawingRecognitionEnabled,
        addShadowToNewDocuments = addShadowToNewDocuments,
        addShadowToNewImages = addShadowToNewImages,
        addShadowToNewVideos = addShadowToNewVideos,
        addShadowToNewShapes = addShadowToNewShapes,
        newObjectSnapRotation = newObjectSnapRotation,
        autoGroup = autoGroupSettings,
        useObjectSnapping = useObjectSnapping,
        switchToSelectToolAfterAddingShape = switchToSelectToolAfterAddingShape,
        showCameraDuringPause = showCameraDuringPause,
        showClientLabels = showClientLabels,
        useTransparentBackground = useTransparentBackground,
        userWorkspace = userWorkspace,
        shouldShowDragACopyIcon = shouldShowDragACopyIcon,
        highlightPDFLinks = highlightPDFLinks,
        dropSavedSlideThumbnails = dropSavedSlideThumbnails,
        dropSavedDrawingSnapshots = dropSavedDrawingSnapshots,
        dropSavedEraserSnapshots = dropSavedEraserSnapshots,
        forceActivateNewCameraVideo = forceActivateNewCameraVideo,
        printDebugFileCacheLogs = printDebugFileCacheLogs,
        frontCameraResolution = frontCameraResolution,
        backCameraResolution = backCameraResolution,
        lastUsedCaptureDevicePosition = lastUsedCaptureDevicePosition,
        maximumSupportedNumberOfVideoPuppets = maximumSupportedNumberOfVideoPuppets,
        maximumNumberOfPlayableVideoPuppets = maximumNumberOfPlayableVideoPuppets,
        shouldDisableVideoPlayerWhenNotPlaying = shouldDisableVideoPlayerWhenNotPlaying,
        requestDesktopSite = requestDesktopSite,
        measurementSystem = measurementSystem,
        minimapDisplayMode = minimapDisplayMode,
        minimapPosition = minimapPosition,
        shouldOffsetPointer = shouldOffsetPointer
    )
}
