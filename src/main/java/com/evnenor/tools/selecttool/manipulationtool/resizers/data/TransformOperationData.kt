package com.evnenor.tools.selecttool.manipulationtool.resizers.data

import android.graphics.PointF

/**
 * Transform input where either the global or the local point may be null.
 */
class TransformOperationData(
    val globalPoint: PointF?,
    val localPoint: PointF?) : IResizeOperationData
