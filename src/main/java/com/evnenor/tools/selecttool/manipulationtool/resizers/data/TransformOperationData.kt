package com.evnenor.tools.selecttool.manipulationtool.resizers.data

import android.graphics.PointF

/**
 * Transform input: the pointer's move since the last event and its position.
 */
class TransformOperationData(
    val globalPoint: PointF,
    val localPoint: PointF) : IResizeOperationData
