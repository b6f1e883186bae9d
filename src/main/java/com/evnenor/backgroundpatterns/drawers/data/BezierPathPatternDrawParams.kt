package com.evnenor.backgroundpatterns.drawers.data

import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCSize

/**
 * Provides the essential properties for drawing path or bezier path patterns.
 */
internal class BezierPathPatternDrawParams(matrix: EE4AMatrix,
                                  touchAction: ITrackManager.TouchAction,
                                  val canvasSize: MCSize,
                                  val patternSize: MCSize,
                                  val transform: MCAffineTransform
) : PatternDrawParams(matrix, touchAction)
