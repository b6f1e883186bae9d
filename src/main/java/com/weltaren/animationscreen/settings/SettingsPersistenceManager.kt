/*
 * Restores the SDK settings saved in the last session and keeps them saved afterwards. When
 * constructed, it reads the saved JSON from the preferences. It lays that JSON over the serialized
 * default state, decodes it, and pushes each field into the SDK through its setter. It then
 * collects the SDK settings store on a background scope and writes each emitted state back to the
 * preferences as JSON. Failures while loading, applying or saving are reported and swallowed, so
 * construction never throws because of bad saved data.
 */
package com.weltaren.animationscreen.settings

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.sources.appJson as getJson
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject

/**
 * Class SettingsPersistenceManager.
 */
@Singleton
class SettingsPersistenceManager(
    private val sdk: IWhiteboardSdk,
    private val preferences: ApplicationPreferences,
) : ISettingsPersistenceManager {

    // Define a SupervisorJob and the coroutine scope in which settings are serialized on a background thread
    // and applied to the preferences.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The saved values are applied before the collector is launched. This way, collection only
     * starts once the restored values are already in the SDK.
     */
    init {
        // Apply SDK settings from the previous session, or defaults if this is the first session.
        applySavedSettings()

        // Observe changes to the settings StateStore and persist them to the preferences.
        scope.launch {
            // This runs for the lifetime of the scope. Each emitted state is written in full,
            // replacing the previously saved JSON.
            sdk.settings.store.collect(::saveState)
        }
    }

    /**
     * Recursively merge two JSON objects
     */
    fun JsonObject.mergeJson(other: JsonObject): JsonObject {
        // The result starts as a copy of the receiver, so keys that appear only in the receiver
        // (the defaults) are kept.
        val result = toMutableMap()

        other.forEach { (key, value) ->
            val current = result[key]
            // Only pairs where both sides are objects are merged recursively. A primitive, array
            // or null from the other side replaces the current value outright. For example,
            // {"d":{"a":1,"b":2},"x":1} merged with {"d":{"a":5}} gives {"d":{"a":5,"b":2},"x":1}.
            result[key] = if (current is JsonObject && value is JsonObject) {
                current.mergeJson(value)
            } else {
                value
            }
        }

        return JsonObject(result)
    }

    fun loadState(): ISettings.State? {
        val savedJson = preferences.getSdkSettings()
        // If there is no saved string or it is empty, nothing is restored and the SDK keeps its
        // current settings.
        if (savedJson.isNullOrEmpty()) {
            return null
        }
        try {
            // When new properties are added to the settings struct,
            // load the default values, and merge the saved values over those.
            val defaultJson = getJson().encodeToJsonElement(
                ISettings.State.serializer(), ISettings.State.default,
            ) as JsonObject
            // Saved text that parses but is not a JSON object, such as an array, returns null
            // without a report.
            val json: JsonObject = getJson().parseToJsonElement(savedJson) as? JsonObject ?: return null

            // Merging over the defaults means that fields missing from an older save are given
            // their default values instead of failing to decode.
            return getJson().decodeFromJsonElement(ISettings.State.serializer(), defaultJson.mergeJson(json))
        } catch (error: Throwable) {
            // Malformed JSON and decoding errors both end here. They are reported, and the method
            // returns null as if nothing had been saved.
            DebugExceptionsUtility.reportException("SettingsInitializer: Failed to deserialize SDK settings: $error", null)
            return null
        }
    }

    /**
     * Apply SDK settings from the previous session, or defaults if this is the first session.
     */
    fun applySavedSettings() {
        val state = loadState()
        if (state != null) {
            try {
                // If a setter throws partway through, the setters that already ran stay in effect.
                // The remaining fields are not applied.
                applyState(state)
            } catch (error: Throwable) {
                DebugExceptionsUtility.reportException("SettingsInitializer: Failed to load SDK settings: $error", null)
            }
        }
    }

    /**
     * Only the fields listed here are restored. A field added to the state is still saved, but it
     * is not pushed back into the SDK unless a setter call is added here.
     */
    fun applyState(state: ISettings.State) {
        sdk.settings.setUseScaleLevels(state.drawing.useScaleLevels)
        sdk.settings.setSplitDrawings(state.drawing.splitDrawings)
        sdk.settings.setMultiTouchDrawingEnabled(state.drawing.multiTouchDrawing)
        sdk.settings.setUsePredictedTouches(state.drawing.predictedTouches)
        sdk.settings.setDrawingPressure(state.drawing.drawingPressure)
        sdk.settings.setPrefersStylusDrawingEnabled(state.drawing.prefersStylusDrawing)
        sdk.settings.setAllowMixingDrawingTypes(state.drawingExperimental.allowMixingDrawingTypes)
        sdk.settings.setUseKalmanFilterForFingerInput(
            state.drawingExperimental.useKalmanFilterForFingerInput)
        sdk.settings.setUseKalmanFilterForStylusInput(
            state.drawingExperimental.useKalmanFilterForStylusInput)
        sdk.settings.setUseCatmullRomSpline(state.drawingExperimental.useCatmullRomSpline)
        sdk.settings.setAddShadowToNewDocuments(state.addShadowToNewDocuments)
        sdk.settings.setAddShadowToNewImages(state.addShadowToNewImages)
        sdk.settings.setAddShadowToNewVideos(state.addShadowToNewVideos)
        sdk.settings.setAddShadowToNewShapes(state.addShadowToNewShapes)
        sdk.settings.setNewObjectSnapRotation(state.newObjectSnapRotation)
        sdk.settings.setAutoGroup(state.autoGroup)
        sdk.settings.setUseObjectSnapping(state.useObjectSnapping)
        sdk.settings.setSwitchToSelectToolAfterAddingShape(state.switchToSelectToolAfterAddingShape)
        sdk.settings.setShowCameraDuringPause(state.showCameraDuringPause)
        sdk.settings.setShowClientLabels(state.showClientLabels)
        sdk.settings.setUseTransparentBackground(state.useTransparentBackground)
        sdk.settings.setUserWorkspace(state.userWorkspace)
        sdk.settings.setShouldShowDragACopyIcon(state.shouldShowDragACopyIcon)
        sdk.settings.setHighlightPDFLinks(state.highlightPDFLinks)
        sdk.settings.setDropSavedSlideThumbnails(state.dropSavedSlideThumbnails)
        sdk.settings.setDropSavedDrawingSnapshots(state.dropSavedDrawingSnapshots)
        sdk.settings.setDropSavedEraserSnapshots(state.dropSavedEraserSnapshots)
        sdk.settings.setForceActivateNewCameraVideo(state.forceActivateNewCameraVideo)
        sdk.settings.setPrintDebugFileCacheLogs(state.printDebugFileCacheLogs)
        sdk.settings.setFrontCameraResolution(state.frontCameraResolution)
        sdk.settings.setBackCameraResolution(state.backCameraResolution)
        sdk.settings.setLastUsedCaptureDevicePosition(state.lastUsedCaptureDevicePosition)
        sdk.settings.setMaximumSupportedNumberOfVideoPuppets(
            state.maximumSupportedNumberOfVideoPuppets)
        sdk.settings.setMaximumNumberOfPlayableVideoPuppets(state.maximumNumberOfPlayableVideoPuppets)
        sdk.settings.setShouldDisableVideoPlayerWhenNotPlaying(
            state.shouldDisableVideoPlayerWhenNotPlaying)
        sdk.settings.setRequestDesktopSite(state.requestDesktopSite)
        sdk.settings.setMeasurementSystem(state.measurementSystem)
        sdk.settings.setMinimapDisplayMode(state.minimapDisplayMode)
        sdk.settings.setMinimapPosition(state.minimapPosition)
        sdk.settings.setShouldOffsetPointer(state.shouldOffsetPointer)
        sdk.settings.setDrawingRecognitionEnabled(state.isDrawingRecognitionEnabled)
        sdk.settings.setLongPressDrawingRecognitionEnabled(state.isLongPressDrawingRecognitionEnabled)
    }

    /**
     * This runs on the background dispatcher for each store emission. An encoding failure is
     * reported and leaves the previously saved JSON in place.
     */
    private fun saveState(store: ISettings.State) {
        try {
            preferences.setSdkSettings(
                getJson().encodeToString(store),
            )
        } catch (error: Throwable) {
            DebugExceptionsUtility.reportException("SettingsInitializer: Failed to serialize SDK settings: $error", null)
        }
    }
}
