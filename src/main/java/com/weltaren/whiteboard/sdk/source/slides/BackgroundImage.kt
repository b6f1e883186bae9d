/*
 * Converts a background image between the wrapper and API types. The contentMode and url pass
 * through unchanged, and the transform goes through the common affine-transform helpers.
 */
package com.weltaren.whiteboard.sdk.source.slides

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundImage
import com.weltaren.whiteboard.sdk.source.common.toApiAffineTransform
import com.weltaren.whiteboard.sdk.source.common.toWrapperAffineTransform

fun BackgroundImage.toApiBackgroundImage(): com.weltaren.whiteboard.sdk.api.slides.BackgroundImage {
    return com.weltaren.whiteboard.sdk.api.slides.BackgroundImage(
        contentMode, transform.toApiAffineTransform(), url
    )
}

fun com.weltaren.whiteboard.sdk.api.slides.BackgroundImage.toWrapperBackgroundImage(): BackgroundImage {
    // The positional arguments must match Make's order: content mode, then transform, then url.
    return BackgroundImage.Make(
        contentMode, transform.toWrapperAffineTransform(), url
    )
}
