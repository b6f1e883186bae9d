package com.weltaren.whiteboard.sdk.api.renderer

import com.weltaren.whiteboard.sdk.api.common.Size

/** Supplies a size to the SDK. */
interface ISizeProvider {
    /**
     * The size this provider currently reports.
     */
    val size: Size
}
