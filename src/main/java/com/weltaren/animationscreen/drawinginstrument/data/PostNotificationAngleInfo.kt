/*
 * Serializable angle event payload carrying instrument id, angle tag and angle, each nullable.
 */
package com.weltaren.animationscreen.drawinginstrument.data

import java.io.Serializable

data class PostNotificationAngleInfo(
    val uniqueId: String?,
    val angleTag: String?,
    val angle: Double?,
) : Serializable
