/*
 * Converts a slide background between the wrapper type and the API type in both directions, field
 * by field. Colors, points and sizes go through the common converters. The nested image and
 * gradient values use the converters in the sibling slide files.
 */
package com.weltaren.whiteboard.sdk.source.slides

import com.weltaren.whiteboard.sdk.source.wrappers.Background
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.common.toApiPoint
import com.weltaren.whiteboard.sdk.source.common.toWrapperPoint
import com.weltaren.whiteboard.sdk.source.common.toApiSize
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize

/**
 * Named arguments make the order irrelevant here. The wrapper's patternColor and
 * patternSecondaryColor feed patternColorPrimary and patternColorSecondary. Optional fields that
 * are null stay null through the safe calls.
 */
fun Background.toApiBackground() : com.weltaren.whiteboard.sdk.api.slides.Background {
    return com.weltaren.whiteboard.sdk.api.slides.Background(
        patternType = patternType,
        color = color.toApiColor(),
        patternColorPrimary = patternColor.toApiColor(),
        patternColorSecondary = patternSecondaryColor?.toApiColor(),
        patternStepX = patternStepX,
        patternStepY = patternStepY,
        patternStartPoint = patternStartPoint?.toApiPoint(),
        patternEndPoint = patternEndPoint?.toApiPoint(),
        patternOriginType = patternOriginType,
        scalesContinuously = scalesContinuously,
        patternLineStyle = patternLineStyle,
        referenceScreenSize = referenceScreenSize?.toApiSize(),
        image = image?.toApiBackgroundImage(),
        gradient = gradient?.toApiBackgroundGradient(),
    )
}

fun com.weltaren.whiteboard.sdk.api.slides.Background.toWrapperBackground(): Background {
    // Make takes its arguments by position, so this list must follow Make's parameter order
    // exactly. Swapping neighbours such as patternStepX and patternStepY would put each value in
    // the other's slot.
    return Background.Make(
        patternType,
        color.toWrapperColor(),
        patternColorPrimary.toWrapperColor(),
        patternColorSecondary?.toWrapperColor(),
        patternStepX,
        patternStepY,
        patternStartPoint?.toWrapperPoint(),
        patternEndPoint?.toWrapperPoint(),
        patternOriginType,
        scalesContinuously,
        patternLineStyle,
        referenceScreenSize?.toWrapperSize(),
        image?.toWrapperBackgroundImage(),
        gradient?.toWrapperBackgroundGradient()
    )
}
