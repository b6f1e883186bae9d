package com.weltaren.animationscreen.tools.webpuppettool

import android.content.Context
import com.weltaren.whiteboard.sdk.api.common.Size

/**
 * The size a new web object asks for: the size of the display in pixels; the import's fit type then
 * brings it down to the project.
 */
fun Context.defaultWebSize(): Size =
    resources.displayMetrics.let { Size(it.widthPixels.toDouble(), it.heightPixels.toDouble()) }
