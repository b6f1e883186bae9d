package com.weltaren.whiteboard.sdk.source.settings

import com.weltaren.whiteboard.sdk.api.settings.AutoGroupSettings
import com.weltaren.whiteboard.sdk.api.settings.DrawingSettings
import com.weltaren.whiteboard.sdk.api.settings.DrawingSettingsExperimental
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.api.settings.NewObjectSnapRotationSettings
import com.weltaren.whiteboard.sdk.api.settings.ObjectType

/**
 * Public entry point for turning wrapper settings into the API snapshot; it delegates so callers
 * never depend on the Cpp-named variant directly.
 */
fun com.weltaren.whiteboard.sdk.source.wrappers.Settings.toApiState() : ISettings.State = toApiStateCpp()

/**
 * Builds a fresh ISettings.State on every call, so the returned value does not follow later
 * changes to the wrapper.
 */
fun com.weltaren.whiteboard.sdk.source.wrappers.Settings.toApiStateCpp() : ISettings.State {
    // The wrapper stores pressure as a disable flag, so it is negated here: disablePressure true
    // gives usePressureSensitiveDrawings false.
    val drawingSettings = DrawingSettings(
        enableDrawingShapeRecognition = useScaleLevels,
        drawBelowCurrentScaleLevel = splitDrawings,
        enableMultiTouchDrawing = useMultitouchDrawing,
        enableStylusHoverDrawing = usePredictedTouches,
        usePressureSensitiveDrawings = !disablePressure,
        prefersStylusDrawing = prefersStylusDrawing,
    )

    val experimentalDrawingSettings = DrawingSettingsExperimental(
        allowMixingDrawingTypes = experimental_allowMixingDrawingTypes,
        useKalmanFilterForFingerInput = experimental_useKalmanFilterForFingerInput,
        useKalmanFilterForStylusInput = experimental_useKalmanFilterForStylusInput,
        useCatmullRomSplines = experimental_useCatmullRomSpline
    )

    // Each per-type flag adds one ObjectType, and an unset flag leaves its type out. With only the
    // image and audio flags set, the set is {Image, Audio}. With no flags set, the set is empty,
    // not null.
    val snapRotationTypes = mutableSetOf<ObjectType>()
    if (addSnapRotationToNewImages) snapRotationTypes.add(ObjectType.Image)
    if (addSnapRotationToNewVideos) snapRotationTypes.add(ObjectType.Video)
    if (addSnapRotationToNewDocuments) snapRotationTypes.add(ObjectType.Document)
    if (addSnapRotationToNewAudio) snapRotationTypes.add(ObjectType.Audio)
    val newObjectSnapRotation = NewObjectSnapRotationSettings(snapRotationTypes)

    // Only drawings and text can be auto-grouped through this mapping. Setting both flags yields
    // {Drawing, Text}.
    val autoGroupTypes = mutableSetOf<ObjectType>()
    if (autoGroupDrawings) autoGroupTypes.add(ObjectType.Drawing)
    if (autoGroupText) autoGroupTypes.add(ObjectType.Text)
    val autoGroupSettings = AutoGroupSettings(autoGroupTypes)

    // Named arguments keep each wrapper field bound to its API field even if State's parameter
    // order changes. A new State field still has to be added here by hand.
    return ISettings.State(
        drawingSettings = drawingSettings,
        experimentalDrawingSettings = experimentalDrawingSettings,
        enableDrawingRecognition = isDrawingRecognitionEnabled,
        enableLongPressDrawingRecognitionEnding = isLongPressDrawingRecognitionEnabled,
        newDocumentsHaveShadow = addShadowToNewDocuments,
        newImagesHaveShadow = addShadowToNewImages,
        newVideosHaveShadow = addShadowToNewVideos,
        newShapesHaveShadow = addShadowToNewShapes,
        newObjectSnapRotationSettings = newObjectSnapRotation,
        autoGroupSettings = autoGroupSettings,
        useObjectSnapping = useObjectSnapping,
        switchToSelectToolAfterAddingShape = switchToSelectToolAfterAddingShape,
        showCameraInPause = showCameraDuringPause,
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
