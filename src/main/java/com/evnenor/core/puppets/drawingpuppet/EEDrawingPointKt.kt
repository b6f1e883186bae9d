package com.evnenor.core.puppets.drawingpuppet

import com.weltaren.whiteboard.sdk.wrappers.MCPoint

// Accepted values of a point's altitude angle
val validRange: ClosedFloatingPointRange<Double> = 0.0..1.0

/**
 * Shared origin point, 0.0 on both axes.
 */
val zeroPoint: MCPoint = MCPoint.Make(0.0, 0.0)
