package com.weltaren.animationscreen.settings

import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution

/**
 * Class CameraResolutionComparator.
 *
 */

class CameraResolutionComparator : Comparator<CameraResolution> {
    override fun compare(lhs: CameraResolution, rhs: CameraResolution): Int {
        // The width is the text before the first "x", e.g. "1920x1080" gives 1920. Non-numeric
        // text makes toInt throw.
        val lhsWidth = lhs.cameraResolutionToText().split("x")[0].toInt()
        val rhsWidth = rhs.cameraResolutionToText().split("x")[0].toInt()
        // The arguments are swapped, so the widest resolution sorts first.
        return compareValues(rhsWidth, lhsWidth)
    }
}

/**
 * Text of the camera resolution, without the first two characters of its name
 */
fun CameraResolution.cameraResolutionToText(): String =
    toString().drop(2)
