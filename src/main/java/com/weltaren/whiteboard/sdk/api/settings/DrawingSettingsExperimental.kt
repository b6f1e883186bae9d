/*
 * Holds four experimental drawing toggles as one serializable value, with a companion default that
 * callers can copy and adjust.
 */
package com.weltaren.whiteboard.sdk.api.settings

import kotlinx.serialization.Serializable

@Serializable
public data class DrawingSettingsExperimental(
    public val allowMixingDrawingTypes: Boolean,
    public val useKalmanFilterForFingerInput: Boolean,
    public val useKalmanFilterForStylusInput: Boolean,
    public val useCatmullRomSpline: Boolean
) {
    public companion object {
        /**
         * A shared immutable baseline, so change single flags with copy() instead of building all
         * four by hand.
         */
        public val default: DrawingSettingsExperimental = DrawingSettingsExperimental(
            allowMixingDrawingTypes = false,
            useKalmanFilterForFingerInput = true,
            useKalmanFilterForStylusInput = true,
            useCatmullRomSpline = false
        )
    }
}
