/*
 * Picks a placeholder size in dp for each placeholder type. It converts that size to pixels and
 * caps each side at 80% of the device screen. Types without a size give null.
 */
package com.evnenor.projectdeserialisation

import com.evnenor.core.types.MCPlaceholderType
import com.evnenor.core.types.MCSize
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

object PlaceholderSizeCalculator
{
    val defaultSize = MCSize(250f, 150f)
    val documentSize = MCSize(350f, 300f)
    val clipartSize = MCSize(200f, 200f)
    val audioSize = MCSize(483f, 70f)

    // Any type not listed here, including ones added to MCPlaceholderType later, returns null, so
    // callers must handle a missing size.
    fun sizeForType(type: MCPlaceholderType): MCSize? = when (type)
    {
        MCPlaceholderType.NewImage,
        MCPlaceholderType.Photos,
        MCPlaceholderType.Text,
        MCPlaceholderType.Equation -> fitToScreen(defaultSize)

        MCPlaceholderType.Browser,
        MCPlaceholderType.Document -> fitToScreen(documentSize)

        MCPlaceholderType.Clipart -> fitToScreen(clipartSize)

        MCPlaceholderType.Audio -> fitToScreen(audioSize)

        else -> null
    }

    // Limits the scaled size to 80% of the screen.
    fun fitToScreen(size: MCSize): MCSize
    {
        // The 80% factor is applied to the size object returned by getScreenSize, and the caps are
        // compared in the same pixel units as the dpToPx results.
        val screenSize = DeviceUtility.getScreenSize().apply {
            mWidth *= 0.8f
            mHeight *= 0.8f
        }

        // Width and height are capped separately, so the aspect ratio can change: on a 1000 px
        // wide screen the cap is 800, and a width that converts to 1050 px becomes 800 while the
        // height is left as it is.
        return MCSize(
            min(screenSize.mWidth, ScreenUtility.dpToPx(size.mWidth)),
            min(screenSize.mHeight, ScreenUtility.dpToPx(size.mHeight))
        )
    }
}
