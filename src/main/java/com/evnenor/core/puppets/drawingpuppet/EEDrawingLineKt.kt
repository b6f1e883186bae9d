/*
 * Builds SDK drawing lines from JSON and reports the line and point span that a list of lines
 * covers. fromJson reads each point and fills in absent values: coordinates and normals become
 * 0.0, and force and altitude take the SDK defaults. It then assembles the line with fallback id,
 * indexes, type, color and options. rangeOf turns a line list into ranges that start at index 0.
 */
@file:JvmName("EEDrawingLineKt")

package com.evnenor.core.puppets.drawingpuppet

import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.json.IJson
import com.evnenor.projectdeserialisation.json.EEDrawingLineJson
import com.weltaren.whiteboard.sdk.wrappers.EEColor
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPointList
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import com.weltaren.whiteboard.sdk.wrappers.MCPoint
import com.weltaren.whiteboard.sdk.wrappers.MCSize
import java.util.UUID

fun fromJson(
    json: IJson,
    size: MCSize
): EEDrawingLine = EEDrawingLineJson(json).run {
    val points = EEDrawingPointList()
    this.points?.forEach {
        // An altitude outside validRange, for example 1.5, becomes null and then takes the SDK
        // default, just like a missing one.
        val altitude = it.altitudeAngle?.toDouble()?.takeIf { angle -> angle in validRange }
        val point = it.normal
        points.add(EEDrawingPoint.Make(
            it.x ?: 0.0,
            it.y ?: 0.0,
            it.force ?: EEDrawingPoint.DefaultForce(),
            altitude ?: EEDrawingPoint.DefaultAltitudeAngle(),
            MCPoint.Make(point?.x ?: 0.0, point?.y ?: 0.0)
        ))
    }
    // A missing uniqueId gets a fresh random UUID, so loading the same id-less JSON twice gives
    // different ids; a missing parentIndex becomes -1.
    EEDrawingLine.Instance(
        uniqueId ?: UUID.randomUUID().toString(),
        parentUniqueId,
        index ?: 0L,
        parentIndex ?: -1L,
        type?.let {
            MCLineType.swigToEnum(it)
        } ?: MCLineType.MCLineTypeUnknown,
        thickness ?: 0.0,
        color?.let {
            // Each absent channel becomes 0.0, while a wholly absent color falls back to
            // EEColor.Make(0).
            EEColor.Make(it.red ?: 0.0, it.green ?: 0.0, it.blue ?: 0.0, it.alpha ?: 0.0)
        } ?: EEColor.Make(0),
        options?.let {
            MCDrawingLineOptions.swigToEnum(it)
        } ?: MCDrawingLineOptions.MCDrawingLineOptionNone,
        size,
        points,
    )
}

/**
 * With no lines, both ranges are default MCRange values. Otherwise, for 3 lines whose last holds
 * 12 points, the result is lines MCRange(0, 3) and points MCRange(0, 12), counted on the last line
 * only.
 */
fun List<EEDrawingLine>.rangeOf(): EEDrawingRange = if(isEmpty()) {
    EEDrawingRange(MCRange().toSDKRange(), MCRange().toSDKRange())
} else {
    EEDrawingRange(
        MCRange(0, size).toSDKRange(),
        MCRange(0, last().pointsCount().toInt()).toSDKRange()
    )
}
