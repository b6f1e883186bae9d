/*
 * Maps a TimeRate to the string resource used as its label, one resource per listed rate.
 */
package com.weltaren.animationscreen.timeline.utility

import androidx.annotation.StringRes

import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

@StringRes
fun TimeRate.getTimeRateLabelRes(): Int {
    return when (this) {
        TimeRate.Rate1 -> R.string.oh
        TimeRate.Rate2 -> R.string.ph
        TimeRate.Rate4 -> R.string.qh
        TimeRate.Rate8 -> R.string.rh
        TimeRate.Rate16 -> R.string.nh
        else -> R.string.oh
    }
}
