/*
 * Converts a background gradient between the wrapper and API types. The mode passes through
 * unchanged, and both colors go through the common color converters.
 */
package com.weltaren.whiteboard.sdk.source.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundGradient
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor

fun BackgroundGradient.toApiBackgroundGradient() : com.weltaren.whiteboard.sdk.api.slides.BackgroundGradient {
    return com.weltaren.whiteboard.sdk.api.slides.BackgroundGradient(
        mode, startColor.toApiColor(), endColor.toApiColor()
    )
}

fun com.weltaren.whiteboard.sdk.api.slides.BackgroundGradient.toWrapperBackgroundGradient() : BackgroundGradient {
    // Arguments are positional in both directions, so startColor and endColor must keep this order
    // to preserve the gradient's direction.
    return BackgroundGradient.Make(
        mode, startColor.toWrapperColor(), endColor.toWrapperColor()
    )
}
