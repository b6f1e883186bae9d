/*
 * Carries two points, a global one and a local one, as resize input.
 */
package com.evnenor.tools.selecttool.manipulationtool.resizers.data

import android.graphics.PointF

class ResizeOperationData(
    val globalPoint: PointF,
    val localPoint: PointF) : IResizeOperationData
