/*
 * Gives each known placeholder type a fixed size in dp, converts it to pixels and caps each side
 * at the screen size, so a placeholder never exceeds the screen. Types not listed in calculateSize
 * get null instead of a size.
 */
package com.weltaren.animationscreen.insertobjects.placeholders

import com.evnenor.utility.ScreenUtility
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

/**
 * Calculates placeholder size. Makes sure, that calculated size is not bigger, than current screen size.
 */
class PlaceholderSizeCalculator {

    fun calculateSize(type: PlaceholderType, screenSize: Size): Size? {
        return when (type) {
            PlaceholderType.NewImage,
            PlaceholderType.Photos,
            PlaceholderType.Equation,
            PlaceholderType.Text -> {
                fitToScreen(screenSize, IMAGE_PLACEHOLDER_SIZE_DP)
            }
            PlaceholderType.Document,
            PlaceholderType.Browser -> {
                fitToScreen(screenSize, DOCUMENT_PLACEHOLDER_SIZE_DP)
            }
            PlaceholderType.Clipart -> {
                fitToScreen(screenSize, CLIPART_PLACEHOLDER_SIZE_DP)
            }
            PlaceholderType.Audio,
            PlaceholderType.NewAudio -> {
                fitToScreen(screenSize, AUDIO_PLACEHOLDER_SIZE_DP)
            }
            else -> null
        }
    }

    /**
     * Width and height are capped separately, so the aspect ratio can change. If dpToPx doubled
     * values, 250x150 dp would become 500x300 px, and on a 400 px wide screen the result would be
     * 400x300. The comparison runs in Float and the result goes back to Double.
     */
    fun fitToScreen(screenSize: Size, puppetSizeDp: Size): Size {
        return Size(
            minOf(screenSize.width.toFloat(), ScreenUtility.dpToPx(puppetSizeDp.width.toFloat())).toDouble(),
            minOf(screenSize.height.toFloat(), ScreenUtility.dpToPx(puppetSizeDp.height.toFloat())).toDouble()
        )
    }

    /**
     * These sizes are in dp, not pixels; fitToScreen converts them before comparing with the
     * screen.
     */
    companion object {
        @JvmField
        val IMAGE_PLACEHOLDER_SIZE_DP = Size(250.0, 150.0)

        @JvmField
        val DOCUMENT_PLACEHOLDER_SIZE_DP = Size(350.0, 300.0)

        @JvmField
        val CLIPART_PLACEHOLDER_SIZE_DP = Size(200.0, 200.0)

        @JvmField
        val AUDIO_PLACEHOLDER_SIZE_DP = Size(482.999991774559, 69.9999988079071)
    }
}
