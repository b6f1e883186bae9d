package com.weltaren.whiteboard.sdk.api.slides

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundOriginType
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternLineStyle
import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

/**
 * Holds options which belong to slide's background. This may include color, pattern or gradient
 */
@Serializable
@Parcelize
data class Background(
    // The defined values of a background pattern
    @Serializable(with = BackgroundPatternTypeSerializer::class)
    @TypeParceler<BackgroundPatternType, BackgroundPatternTypeParceler>
    val patternType: BackgroundPatternType,
    // The background color
    val color: Color,
    // The background pattern color
    val patternColorPrimary: Color,
    // The secondary background pattern color
    val patternColorSecondary: Color?,
    // The distance between each instance of the background pattern in the X Axis
    val patternStepX: Double,
    // The distance between each instance of the background pattern in the Y Axis
    val patternStepY: Double,
    // The pattern starting point. Default position when nil
    val patternStartPoint: Point?,
    // The pattern end point. Default position when nil
    val patternEndPoint: Point?,
    // The point in which the pattern distance must be calculated.
    @Serializable(with = BackgroundOriginTypeSerializer::class)
    @TypeParceler<BackgroundOriginType, BackgroundOriginTypeParceler>
    val patternOriginType: BackgroundOriginType,
    // Whether the background pattern should scale when the canvas is
    // zoomed or not
    val scalesContinuously: Boolean,
    // The background pattern line width and opacity
    @Serializable(with = BackgroundPatternLineStyleSerializer::class)
    @TypeParceler<BackgroundPatternLineStyle, BackgroundPatternLineStyleParceler>
    val patternLineStyle: BackgroundPatternLineStyle,
    // The screen session configuration used to create the background.
    val referenceScreenSize: Size?,
    // The Bg image to be drawn on top of the screen
    val image: BackgroundImage?,
    // The Bg gradient to fill the screen with
    val gradient: BackgroundGradient?
) : Parcelable {

    /**
     * Shared preset instead of a default constructor. Each field is a val, so variants derive from
     * it with copy(), for example EMPTY_WHITE.copy(color = someColor), and leave the shared
     * instance unchanged.
     */
    companion object {
        /**
         * Plain white background with no image or gradient. The pattern color matches the
         * background color and the type is Solid, so nothing contrasting is drawn even though the
         * steps are set to 40.0 on both axes. The null start and end points and the null reference
         * screen size fall back to default positioning. scalesContinuously is false, so the
         * pattern does not scale with canvas zoom.
         */
        val EMPTY_WHITE: Background = Background(
            patternType = BackgroundPatternType.Solid,
            color = Color.WHITE,
            patternColorPrimary = Color.WHITE,
            patternColorSecondary = null,
            patternStepX = 40.0,
            patternStepY = 40.0,
            patternStartPoint = null,
            patternEndPoint = null,
            patternOriginType = BackgroundOriginType.Default,
            scalesContinuously = false,
            patternLineStyle = BackgroundPatternLineStyle.Default,
            referenceScreenSize = null,
            image = null,
            gradient = null
        )
    }
}
