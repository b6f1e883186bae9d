/*
 * Offers setters that take a new view size and a new view translation.
 */
package com.evnenor.tools.engagementapps.interfaces

import android.graphics.Point
import android.graphics.PointF

interface IEngagementAppViewUpdate {

    fun setViewSize2(size:Point)

    fun setViewTranslation2(translation: PointF)
}
