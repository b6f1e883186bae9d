/*
 * Builds drawn lines on a drawing puppet from a stream of payloads, each payload carrying at most
 * one point. doPrepare takes the target puppet and the first payload's style. Each doExecute then
 * starts a new line, feeds a point to an existing line, or finishes that line. doFinish flushes
 * every line and trims trailing drawing subtracks. The lineProcessors map is the shared state: its
 * insertion order is the order lines were started, and findLineEntry, doCancel and doFinish all
 * read it. The nested Payload, LinePoint and LineColor convert between objects and the compact
 * MessagePack map and byte forms.
 */
package com.evnenor.operations

import android.graphics.Color
import android.util.Pair
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.IByteObject
import com.evnenor.core.recording.mcie2.IMapObject
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack
import com.evnenor.operations.enums.LockChangePropertyType
import com.evnenor.tools.drawingtool.LineProperties
import com.evnenor.tools.undotool.operationsundo.IUndoManyFingersDrawOperation
import com.evnenor.tools.undotool.operationsundo.UndoManyFingersDrawOperation
import com.evnenor.utility.ByteUtility
import com.evnenor.utility.DeviceUtility
import com.weltaren.whiteboard.sdk.wrappers.DrawingModule
import com.weltaren.whiteboard.sdk.wrappers.EEColor
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPointsProcessor
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingType
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import com.weltaren.whiteboard.sdk.wrappers.MCPoint
import com.weltaren.whiteboard.sdk.wrappers.MCSize
import mapvalues.getPayloadValue
import org.msgpack.value.Value
import java.util.UUID

open class DrawOperation: OperationContinuous<DrawOperation.Payload> {

    /**
     * Reads "lu" first so it can find a line this operation already started and pass that line's
     * options on as the fallback for decoding the rest. A payload without "lu" falls back to the
     * first line in the map through findLineEntry. With no lines yet, the fallback is
     * MCDrawingLineOptionNone.
     */
    override fun parsePayload(value: Value): Payload {
        val payMap = value.asMapValue().map()

        var lineUniqueID: String? = null

        val lidPayload = getPayloadValue("lu", payMap)

        if (lidPayload != null) {
            lineUniqueID = lidPayload.asStringValue().asString()
        }

        var lineOptions = MCDrawingLineOptions.MCDrawingLineOptionNone

        val existingLine = findLineEntry(lineUniqueID)?.first

        if (existingLine != null)
        {
            lineOptions = existingLine.options
        }


        return Payload(value, lineOptions)
    }

    /**
     * Set in doPrepare from targetObject; while it is null, doExecute and doFinish do nothing and
     * return false.
     */
    var drawingPuppet: IDrawingPuppetBase<*>? = null
    /**
     * One entry per line this operation started, in start order. Each line's raw points pass
     * through its processor before reaching the puppet.
     */
    val lineProcessors: LinkedHashMap<EEDrawingLine, EEDrawingPointsProcessor?> = LinkedHashMap()

    constructor(targetObject: IMCObject?, canUndo: Boolean) : super(OperationType.Draw, canUndo) {
        this.targetObject = targetObject
    }

    constructor(payload: Map<Value, Value>?, extensionData: ByteArray?) : super(payload, extensionData, OperationType.Draw)

    override fun collectObjects(): MutableList<IMCObject> {
        val objects = super.collectObjects()
        drawingPuppet?.let {
            objects.add(it as IMCObject)
        }
        return objects
    }

    /**
     * Both casts require the puppet's track manager to be an IDrawingPuppetTrackManager; any other
     * manager throws ClassCastException here.
     */
    override fun getModifiedTracks(): MutableList<MCITrack> {
        val tracks = super.getModifiedTracks()
        drawingPuppet?.let {
            tracks.add(((it.trackManager as IDrawingPuppetTrackManager).drawingTrack as MCITrack))
        }
        return tracks
    }

    /**
     * Points reach the puppet only through the line's processor, so a line with no entry or a null
     * processor drops the point. process may return none, one or several points, and each is
     * appended in order.
     */
    private fun processPoint(point: EEDrawingPoint?, line: EEDrawingLine, drawingPuppet: IDrawingPuppetBase<*>?) {
        val lineProcessor = lineProcessors[line]
        lineProcessor?.let {
            val processedPoints = it.process(point)
            processedPoints?.forEach {
                drawingPuppet?.addPointToLine(it, line)
            }
        }
    }

    /**
     * Acts only when an undo action exists, otherwise returns false and changes nothing. A new
     * builder is filled with every started line, in start order, before the old action is undone.
     * It then replaces undoAction, which afterwards lists the same lines.
     */
    override fun doCancel(): Boolean {

        if (undoAction != null)
        {
            val newbuilder = UndoManyFingersDrawOperation(services)

            lineProcessors.keys.toList().forEach {

                newbuilder.addDrawnLine(drawingPuppet, it);
            }

            undoAction?.undo()

            undoAction = newbuilder

            return true;
        }
        return false;
    }

    /**
     * Work happens only when the payload has a point and the puppet is set, and the return value
     * reports exactly that. A finishing payload for an existing line also needs a point, or it is
     * ignored.
     */
    override fun doExecute(): Boolean {
        val payload = payload as? DrawOperation.Payload
        val point = payload?.linePoint?.point
        val lineUniqueID = payload?.properties?.lineUniqueId

        // With a null id this returns the first line ever started, so every id-less payload
        // continues that line.
        val existingLineEntry = findLineEntry(lineUniqueID)

        val drawingPuppet = drawingPuppet

        val isProcessed = point != null && drawingPuppet != null

        if(isProcessed) {
            if (existingLineEntry == null) {
                // The new line links after the last visible line. If that line has index 4, the
                // new line starts at 5 with end pointer 4; on a drawing with no visible line it
                // starts at 0 with -1.
                val currentLine = drawingPuppet.drawing?.lastVisibleLine
                val prevLineUniqueID = currentLine?.uniqueId
                val startLineIndex = if (currentLine != null) currentLine.index + 1 else 0
                val endPointer = if (currentLine != null) currentLine.index else -1

                val drawingSize =
                    drawingPuppet?.let { MCSize.Make(it!!.width.toDouble(), it!!.height.toDouble()) }
                        ?: MCSize.Make(0.0, 0.0)

                // With the payload line style flag on, each payload may set its own line's type
                // and options; otherwise every line uses the style captured in doPrepare.
                val lineType = if (DeviceUtility.isPayloadLineStyleEnabled()) {
                    payload?.properties?.lineType ?: preparePayload.properties.lineType
                } else {
                    preparePayload.properties.lineType
                }
                val lineOptions = if (DeviceUtility.isPayloadLineStyleEnabled()) {
                    payload?.properties?.lineOptions ?: preparePayload.properties.lineOptions
                } else {
                    preparePayload.properties.lineOptions
                }

                // A payload without "lu" gets a random id that no later payload can name; id-less
                // payloads still reach the first line through findLineEntry(null).
                val lineUniqueID = payload?.properties?.lineUniqueId ?: UUID.randomUUID().toString()

                // A thickness of zero or less falls back to the prepared one, which doPrepare
                // requires to be positive. The colour always comes from preparePayload.
                val lineThickness = payload?.properties?.lineThickness?.takeIf { it > 0 }
                    ?: preparePayload.properties.lineThickness

                val line = EEDrawingLine.Instance(
                    lineUniqueID,
                    prevLineUniqueID,
                    startLineIndex.toLong(),
                    endPointer.toLong(),
                    lineType,
                    lineThickness.toDouble(),
                    EEColor.Make(preparePayload.properties.lineColor.argb),
                    lineOptions,
                    drawingSize
                )

                // One undo action collects every line this operation starts; it is created on the
                // first new line. The cast holds for an action created here.
                if (undoAction == null) {
                    undoAction = UndoManyFingersDrawOperation(services)
                }

                (undoAction as IUndoManyFingersDrawOperation).addDrawnLine(drawingPuppet, line)

                drawingPuppet?.let {
                    // The processor is sized to the puppet and given twice the line's thickness,
                    // the line's options, and whether the line is an eraser.
                    val pointsProcessor = EEDrawingPointsProcessor(
                        drawingPuppet.width,
                        drawingPuppet.height,
                        2.0f,
                        MCDrawingType.swigToEnum(drawingPuppet.getDrawingType().value),
                        drawingPuppet.getDrawingVersion(),
                        line.getOptions(),
                        line.getThickness() * 2,
                        drawingPuppet.hasLines(),
                        line.getType() == MCLineType.MCLineTypeEraser,
                        true,
                        false
                    );

                    // Must be stored before processPoint, which looks the processor up in this
                    // map; otherwise the first point would be dropped.
                    lineProcessors[line] = pointsProcessor

                    drawingPuppet.eraseLine(line);

                    processPoint(point, line, drawingPuppet)
                }
            } else {
                // Only the finished flag ends a line here, with finishDrawing false; payloads
                // decoded from a map never set it.
                if (payload != null && payload.finished) {
                    finishLine(existingLineEntry.first, drawingPuppet, existingLineEntry.second, false)

                } else {
                    processPoint(point, existingLineEntry.first, drawingPuppet)
                }
            }
        }

        return isProcessed
    }

    companion object {
        /**
         * finish(true) drains the points the processor still holds, and they are appended in order
         * before one updateLine call. With a null processor the line is still updated. doExecute
         * passes false for finishDrawing, while doFinish uses the default true.
         */
        fun finishLine(line: EEDrawingLine, drawingPuppet: IDrawingPuppetBase<*>?, lineProcessor: EEDrawingPointsProcessor?, finishDrawing: Boolean = true) {
            lineProcessor?.let {
                val points = it.finish(true)
                points?.forEach {
                    drawingPuppet?.addPointToLine(it, line)
                }
            }
            drawingPuppet?.updateLine(line, finishDrawing)
        }
    }



    /**
     * Linear scan over the map, returning a new android.util.Pair of the entry. The result is null
     * when the map is empty or no line has the id.
     */
    fun findLineEntry(uniqueId: String?): Pair<EEDrawingLine, EEDrawingPointsProcessor?> ? {
        if (uniqueId == null) {
            return lineProcessors.entries.firstOrNull()?.let { Pair(it.key, it.value) }
        } else {
            return lineProcessors.entries.firstOrNull{ it.key.uniqueId == uniqueId }?.let { Pair(it.key, it.value) }
        }
    }

    /**
     * Finishes every line in start order and returns whether a puppet was set.
     */
    override fun doFinish(): Boolean {

        val drawingPuppet = drawingPuppet

        val isProcessed = drawingPuppet != null

        if(isProcessed) {
            lineProcessors.forEach{
                finishLine(it.key, drawingPuppet, it.value)
            }

            // Only when this operation drew two or more lines does it look at the last N
            // subtracks, N being the line count, with the start clamped at 0. With 5 subtracks and
            // 3 lines it checks indices 2 to 4; with 2 subtracks and 3 lines it checks 0 to 1.
            if (lineProcessors.size >= 2) {
                val drawingTrack =
                    (drawingPuppet!!.getTrackManager() as IDrawingPuppetTrackManager).drawingTrack
                val subtracks: List<MCSubtrack> = drawingTrack.subtrackList
                var startIndex = subtracks.size - lineProcessors.size

                val endIndex = subtracks.size

                if (startIndex < 0) {
                    startIndex = 0
                }
                if (startIndex > subtracks.size) {
                    startIndex = subtracks.size
                }

                val subtracksToRemove: List<MCSubtrack?> =
                    subtracks.subList(startIndex, endIndex)
                val goodSubtracksToRemove = ArrayList<MCSubtrack?>()

                for (subtrack in subtracksToRemove) {
                    if (subtrack != null && subtrack.framesList != null && subtrack.framesList
                            .isEmpty()
                    ) {
                        goodSubtracksToRemove.add(subtrack)
                        continue
                    }
                    val lastFrame = subtrack?.lastFrame as MCDrawingFrame
                    val lastLineIndex = lastFrame.visibleLinesRangeLength - 1
                    val lastLine: EEDrawingLine? =
                        drawingPuppet!!.getDrawing()?.getLine(lastLineIndex)

                    if (lastLine != null) {
                        val pointsCount =
                            MCRange(0, lastLine.pointsCount().toInt())
                        lastFrame.setVisiblePointsRange(pointsCount)
                    }
                }

                // Removal happens once, after the loop has read every candidate.
                drawingTrack.removeSubtracks(goodSubtracksToRemove)
            }
        }

        return isProcessed
    }

    /**
     * Assigned only in doPrepare. doExecute reads it, so running doExecute before a prepare that
     * saw a Payload throws UninitializedPropertyAccessException.
     */
    lateinit var preparePayload: Payload

    /**
     * A non-null target must be an IDrawingPuppetBase or the cast throws. Preparation succeeds
     * only with a puppet, a positive thickness and a non-zero alpha; an "lac" of 0 makes alpha 0
     * and prepare fails.
     */
    override fun doPrepare(): Boolean {
        targetObject?.let {
            drawingPuppet = it as IDrawingPuppetBase<*>
        }
        (payload as? Payload)?.let {
            preparePayload = it
            return drawingPuppet != null && preparePayload.properties.lineThickness > 0 && EEColor.Make(preparePayload.properties.lineColor.argb).alpha != 0
        }
        return false
    }

    /**
     * Final, so subclasses keep this exact set of four locks.
     */
    final override fun getLockTypes(): MutableList<LockChangePropertyType> {
        return mutableListOf<LockChangePropertyType>().apply {
            add(LockChangePropertyType.Transform)
            add(LockChangePropertyType.Draw)
            add(LockChangePropertyType.MemberManagement)
            add(LockChangePropertyType.Visibility)
        }
    }

    override fun doStart(): Boolean {
        return true
    }

    /**
     * Holds one packed ARGB int. Its map form stores each channel as a fraction of 255 under
     * "lrc", "lgc", "lbc" and "lac".
     */
    class LineColor : IMapObject {
        val argb: Int

        internal constructor(argb: Int) {
            this.argb = argb
        }

        internal constructor(payload: Value) {
            // Each fraction is multiplied by 255 and truncated, so 0.5 becomes 127. Missing alpha
            // means 255, missing colour channels mean 0, and a value that is not a map gives
            // black.
            argb = if (payload.isMapValue()) {
                val colorMap = payload.asMapValue().map()
                val lrc = getPayloadValue("lrc", colorMap) as? Value
                val lgc = getPayloadValue("lgc", colorMap) as? Value
                val lbc = getPayloadValue("lbc", colorMap) as? Value
                val lac = getPayloadValue("lac", colorMap) as? Value

                Color.argb((lac?.asNumberValue()?.toFloat()?.times(255))?.toInt() ?: 255,
                        (lrc?.asNumberValue()?.toFloat()?.times(255))?.toInt() ?: 0,
                        (lgc?.asNumberValue()?.toFloat()?.times(255))?.toInt() ?: 0,
                        (lbc?.asNumberValue()?.toFloat()?.times(255))?.toInt() ?: 0,

                )

            } else {
                Color.BLACK
            }
        }

        override fun getMap(tiny: Boolean): Map<String, Any> {
            return HashMap<String, Any>().apply {
                // Each channel is divided by 255f, the inverse of the map constructor's scaling.
                put("lrc", Color.red(argb) / 255f)
                put("lgc", Color.green(argb) / 255f)
                put("lbc", Color.blue(argb) / 255f)
                put("lac", Color.alpha(argb) / 255f)
            }
        }
    }

    /**
     * Point in a packed layout of 3-byte fields: x at 0, y at 3, force at 6, altitude angle at 9,
     * normal x at 12 and normal y at 15. The line options decide which fields are present.
     */
    class LinePoint : IByteObject {
        val point: EEDrawingPoint
        val lineOptions: MCDrawingLineOptions

        internal constructor(point: EEDrawingPoint, lineOption: MCDrawingLineOptions) {
            this.point = point
            this.lineOptions = lineOption
        }

        internal constructor(payload: ByteArray, lineOption: MCDrawingLineOptions) {
            this.lineOptions = lineOption
            // each value is stored as bytes 1..3 of its 4-byte float encoding
            val tempBuffer = ByteArray(4)

            // tempBuffer[0] is never written, so it stays zero for every field read.
            System.arraycopy(payload, 0, tempBuffer, 1, 3)
            val x = ByteUtility.bytesToFloat(tempBuffer)

            System.arraycopy(payload, 3, tempBuffer, 1, 3)
            val y = ByteUtility.bytesToFloat(tempBuffer)

            // Without force support the default force is kept; with support but fewer than 9
            // bytes, force becomes 0 rather than the default.
            var force = EEDrawingPoint.DefaultForce().toFloat()
            if (DrawingModule.MCDrawingLineOptionsIsForceSupported(lineOption)) {
                if (payload.size >= 9) {
                    System.arraycopy(payload, 6, tempBuffer, 1, 3)
                    force = ByteUtility.bytesToFloat(tempBuffer)
                } else {
                    force = 0f;
                }
            }

            // With altitude support but fewer than 12 bytes, the angle becomes the fixed
            // 1.5707964f instead of DefaultAltitudeAngle.
            var altitudeAngle = EEDrawingPoint.DefaultAltitudeAngle().toFloat()
            if (DrawingModule.MCDrawingLineOptionsIsAltitudeAngleSupported(lineOption)) {
                if (payload.size >= 12) {
                    System.arraycopy(payload, 9, tempBuffer, 1, 3)
                    altitudeAngle = ByteUtility.bytesToFloat(tempBuffer)
                } else {
                    altitudeAngle = 1.5707964f;
                }
            }

            val normal = MCPoint.Make(0.0, 0.0)
            // The two normal halves are read independently: 15 to 17 bytes fill only x, 18 or more
            // fill both, and a missing half stays 0.
            if (DrawingModule.MCDrawingLineOptionsIsNormalSupported(lineOption)) {
                if (payload.size >= 15) {
                    System.arraycopy(payload, 12, tempBuffer, 1, 3)
                    normal.x = ByteUtility.bytesToFloat(tempBuffer).toDouble()
                }
                if (payload.size >= 18) {
                    System.arraycopy(payload, 15, tempBuffer, 1, 3)
                    normal.y = ByteUtility.bytesToFloat(tempBuffer).toDouble()
                }
            }

            point = EEDrawingPoint.Make(x.toDouble(), y.toDouble(), force.toDouble(), altitudeAngle.toDouble(), normal)

        }

        fun toBytes(): ByteArray {
            // Later checks override earlier ones, so the length is 6, 9 with force, 12 with
            // altitude and 18 with normal. Normal support without force still yields 18 bytes,
            // with the force bytes left zero.
            var dataLen = if (DrawingModule.MCDrawingLineOptionsIsForceSupported(lineOptions)) 9 else 6
            if (DrawingModule.MCDrawingLineOptionsIsAltitudeAngleSupported(lineOptions)) {
                dataLen = 12
            }
            if (DrawingModule.MCDrawingLineOptionsIsNormalSupported(lineOptions)) {
                dataLen = 18
            }
            val bx = ByteUtility.floatToBytes(point.x.toFloat())
            val by = ByteUtility.floatToBytes(point.y.toFloat())

            val byteArray: ByteArray = ByteArray(dataLen)

            // Only bytes 1 to 3 of each float encoding are written, matching what the byte
            // constructor reads back.
            System.arraycopy(bx, 1, byteArray, 0, 3)
            System.arraycopy(by, 1, byteArray, 3, 3)

            if (DrawingModule.MCDrawingLineOptionsIsForceSupported(lineOptions)) {
                val bForce = ByteUtility.floatToBytes(point.force.toFloat())
                System.arraycopy(bForce, 1, byteArray, 6, 3)
            }
            if (DrawingModule.MCDrawingLineOptionsIsAltitudeAngleSupported(lineOptions)) {
                val bAltitude = ByteUtility.floatToBytes(point.altitudeAngle.toFloat())
                System.arraycopy(bAltitude, 1, byteArray, 9, 3)
            }
            if (DrawingModule.MCDrawingLineOptionsIsNormalSupported(lineOptions)) {
                var baNormal = ByteUtility.floatToBytes(point.normal.x.toFloat())
                System.arraycopy(baNormal, 1, byteArray, 12, 3)
                baNormal = ByteUtility.floatToBytes(point.normal.y.toFloat())
                System.arraycopy(baNormal, 1, byteArray, 15, 3)
            }

            return byteArray

        }
    }

    /**
     * Three forms: style only (no point, not finished), fully specified, and decoded from a
     * payload map. The decoded form always has finished false.
     */
    class Payload : Operation.Payload {
        val properties: LineProperties
        val linePoint: LinePoint?
        val finished: Boolean

        constructor(properties: LineProperties) {
            this.properties = properties
            this.linePoint = null
            this.finished = false
        }

        constructor(linePoint: LinePoint?, properties: LineProperties, finished: Boolean) {
            this.properties = properties
            this.linePoint = linePoint
            this.finished = finished
        }

        internal constructor(map: Value, lineOptions: MCDrawingLineOptions) {
            val payMap = map.asMapValue().map()

            // A missing thickness becomes 0, so a first payload without "lth" fails doPrepare. A
            // missing type means pen.
            val lineThickness = (getPayloadValue("lth", payMap) as? Value)?.asNumberValue()?.toFloat() ?: 0f
            val lineColor = (getPayloadValue("lc", payMap) as? Value)?.let { LineColor(it) } ?: LineColor(0xff000000.toInt())  //black

            val lineTypePayload = getPayloadValue("lty", payMap) as? Value
            val lineType = lineTypePayload?.let { MCLineType.swigToEnum(it.asNumberValue().toInt()) } ?: MCLineType.MCLineTypePen

            // An unknown "lo" number falls back to the options passed in, which parsePayload takes
            // from an existing line; a missing "lo" gives MCDrawingLineOptionNone. The point bytes
            // are decoded with these options, so different options change which byte fields are
            // read.
            val mcLineOptions = (getPayloadValue("lo", payMap) as? Value)?.let {
                try {
                MCDrawingLineOptions.swigToEnum(it.asNumberValue().toInt())

                } catch(e: IllegalArgumentException) {
                    // unknown value: keep the options that were passed in
                    lineOptions
                } ?: MCDrawingLineOptions.MCDrawingLineOptionNone

            } ?: MCDrawingLineOptions.MCDrawingLineOptionNone

            properties = LineProperties(lineType, lineThickness, lineColor, mcLineOptions, (getPayloadValue("lu", payMap) as? Value)?.asStringValue()?.asString())

            // The "p" bytes must hold at least x and y (6 bytes); a shorter value leaves linePoint
            // null, and doExecute then does nothing.
            linePoint = getPayloadValue("p", map.asMapValue().map())?.let {
                val bytes = it.asBinaryValue().asByteArray()
                if (bytes.size >= 6) LinePoint(bytes, mcLineOptions) else null
            }

            finished = false

        }

        /**
         * Writes the keys the map constructor reads, leaving out "lu" and "p" when absent;
         * finished is not written. tiny is passed only to the colour.
         */
        override fun getMap(tiny: Boolean): Map<String, Any> {
            return HashMap<String, Any>().apply {
                val props = properties
                put("lth", props.lineThickness)
                put("lty", props.lineType.swigValue)
                put("lc", props.lineColor.getMap(tiny))
                put("lo", props.lineOptions.swigValue)
                props.lineUniqueId?.let { put("lu", it) }
                linePoint?.let { put("p", linePoint.toBytes()) }
            }
        }
    }
}
