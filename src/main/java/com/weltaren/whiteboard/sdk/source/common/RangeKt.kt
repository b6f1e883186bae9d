/*
 * Converts Android ranges and API ranges; for example, Android [3, 10] becomes location 3, length
 * 7.
 */
package com.weltaren.whiteboard.sdk.source.common

import com.weltaren.whiteboard.sdk.api.common.Range

internal fun android.util.Range<Int>.fromAndroidRange() = Range (lower, upper.toInt() - lower.toInt())
internal fun Range<Int>.toWrapperRange() = com.weltaren.whiteboard.sdk.source.wrappers.Range.Make(location.toLong(), length.toLong())
