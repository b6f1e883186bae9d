/*
 * Converts the wrapper flag object into an immutable IFeatureFlags.State snapshot, reading the
 * enabled set once and testing each known flag for membership in it.
 */
package com.weltaren.whiteboard.sdk.source.featureflags

import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.source.wrappers.FeatureFlags as WrapperFlags
import java.util.Objects

/**
 * Extension form that FeatureFlags uses to seed and refresh its store.
 */
internal fun WrapperFlags.toState(): IFeatureFlags.State = buildState(this)

/**
 * Optional and debug features are copied into Feature values. requireNonNull throws
 * NullPointerException if any flag or description is null, so a single bad entry fails the whole
 * build.
 */
internal fun buildState(flags: WrapperFlags): IFeatureFlags.State {
    val allEnabled = flags.allEnabled
    return IFeatureFlags.State(
        isEquationEnabled = allEnabled.contains(flags.equationEditorFlag()),
        isMinimapEnabled = allEnabled.contains(flags.minimapFlag()),
        isFlipchartConverterEnabled = allEnabled.contains(flags.flipchartConverterFlag()),
        isVideoRecordingEnabled = allEnabled.contains(flags.videoRecordingFlag()),
        isDrawingInstrumentsEnabled = allEnabled.contains(flags.drawingInstrumentsFlag()),
        isDrawingInstrumentsSettingsEnabled = allEnabled.contains(flags.drawingInstrumentsSettingsFlag()),
        allEnabled = allEnabled,
        optionalFeatures = flags.optionalFeatures().map { IFeatureFlags.Feature(Objects.requireNonNull(it.flag), Objects.requireNonNull(it.description)) },
        debugFeatures = flags.debugFeatures().map { IFeatureFlags.Feature(Objects.requireNonNull(it.flag), Objects.requireNonNull(it.description)) },
    )
}
