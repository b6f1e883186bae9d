/*
 * Describes a feature-flag store that exposes its current State as a StateFlow, with a generic
 * setEnabled taking a flag name and one toggle for each named feature. State holds a Boolean for
 * each named feature, plus the list of all enabled flag names and lists of optional and debug
 * features.
 */
package com.weltaren.whiteboard.sdk.api.featureflags

import kotlinx.coroutines.flow.StateFlow

interface IFeatureFlags {
    val store: StateFlow<State>

    fun setEnabled(flag: String, enabled: Boolean)

    fun enableEquationEditor(enable: Boolean)

    fun enableMinimap(enable: Boolean)

    fun enableFlipchartConverter(enable: Boolean)

    fun enableVideoRecording(enable: Boolean)

    fun enableDrawingInstruments(enable: Boolean)

    fun enableDrawingInstrumentsSettings(enable: Boolean)

    data class State(
        val isEquationEnabled: Boolean,
        val isMinimapEnabled: Boolean,
        val isFlipchartConverterEnabled: Boolean,
        val isVideoRecordingEnabled: Boolean,
        val isDrawingInstrumentsEnabled: Boolean,
        val isDrawingInstrumentsSettingsEnabled: Boolean,
        val allEnabled: List<String>,
        val optionalFeatures: List<Feature>,
        val debugFeatures: List<Feature>,
    ) {
        // Checks the flag name by exact string match against allEnabled, independent of the
        // Boolean fields.
        fun isEnabled(flag: String) = allEnabled.contains(flag)

        companion object {
            // Starting state, with every feature off and every list empty.
            val default =
                State(
                    isEquationEnabled = false,
                    isMinimapEnabled = false,
                    isFlipchartConverterEnabled = false,
                    isVideoRecordingEnabled = false,
                    isDrawingInstrumentsEnabled = false,
                    isDrawingInstrumentsSettingsEnabled = false,
                    allEnabled = emptyList(),
                    optionalFeatures = emptyList(),
                    debugFeatures = emptyList(),
                )
        }
    }

    data class Feature(val flag: String, val description: String)
}
