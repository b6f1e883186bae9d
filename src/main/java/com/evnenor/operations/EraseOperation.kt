/*
 * Runs an erase stroke as a continuous operation built from sub-operations. Preparation finds the
 * eraser puppet among the given objects, sets up an add of it to the target canvas's foreground
 * layer, and makes one snapshot operation per erase target, all gathered into a composite undo
 * that cancel reverts through. Each execute drains the two run queues, completes the add once,
 * then feeds the payload's line point to an inner draw operation as the execute type says. Finish
 * transforms and erases the eraser's targets, then runs the snapshots and a hide of the eraser at
 * one erase frame.
 */
package com.evnenor.operations

import android.graphics.Color
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MaskCanvas
import com.evnenor.operations.enums.EraseOperationExecuteType
import com.evnenor.operations.enums.LockChangePropertyType
import com.evnenor.tools.drawingtool.LineProperties
import com.evnenor.tools.undotool.IUndoAction
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation
import com.evnenor.utility.ProjectUtility
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import com.weltaren.whiteboard.sdk.wrappers.MCPoint
import helpers.MapValueLookup
import org.msgpack.value.Value
import org.msgpack.value.impl.ImmutableStringValueImpl
import java.util.Objects
import java.util.UUID

class EraseOperation: OperationContinuous<EraseOperation.Payload> {
    /**
     * Found in doPrepare by matching the payload's puppet UUID against each object's canonical ID;
     * stays null when nothing matches.
     */
    var eraserPuppet: IEraserPuppet? = null
        private set
    /**
     * Inner draw operation for the current stroke, made by a start-line execute and used by later
     * point, finish and cancel executes; null until a start succeeds.
     */
    private var operation: DrawOperation? = null
    /**
     * Set by a successful doPrepare and cleared by the first execute that reaches it, so the add
     * is attempted at most once.
     */
    private var addOperation: AddGraphicObjectOperation? = null
    /**
     * Stays false if that single attempt fails, and then every later execute returns false before
     * reaching its execute type.
     */
    private var addCompleted = false
    /**
     * Snapshot sub-operations made in doPrepare; their objects join collectObjects and each one is
     * run in doFinish.
     */
    private val eraserSnapshots: MutableList<EraserSnapshotOperation> = ArrayList()

    /**
     * Work waiting for the next execute call; the primary queue runs before the secondary one.
     */
    private val primaryQueue = ArrayDeque<Runnable>()
    private val secondaryQueue = ArrayDeque<Runnable>()

    /**
     * Appends each snapshot operation's objects after the base list, so callers see the snapshots'
     * objects too.
     */
    override fun collectObjects(): List<IMCObject?> {
        val objects: MutableList<IMCObject?> = super<OperationContinuous>.collectObjects()
        for (operation in eraserSnapshots) {
            objects.addAll(operation.collectObjects())
        }
        return objects
    }

    /**
     * Reverts through the composite undo that doPrepare builds; returns false when preparation
     * never set one.
     */
    override fun doCancel(): Boolean {
        val undoAction: IUndoAction? = this.undoAction
        if (undoAction != null) {
            undoAction.undo()
            return true
        }
        return false
    }

    override fun getLockTypes(): List<LockChangePropertyType?> {
        return listOf<LockChangePropertyType?>(
            LockChangePropertyType.MemberManagement,
            LockChangePropertyType.Hierarchy,
            LockChangePropertyType.Eraser
        )
    }

    /**
     * Returns true only when the add prepares and both id lists are present; the eraser lookup and
     * the add's registration as a sub-operation happen even when it returns false.
     */
    override fun doPrepare(): Boolean {
        eraserPuppet = this.objects?.firstOrNull { candidate ->
            candidate!!.canonicalUniqueID == this.getPayload()?.puppetUuid
        } as IEraserPuppet?
        val addOperation = AddGraphicObjectOperation(this.objects, isLocal)
        addOperation.setTargetObject(targetObject)
        val puppetUuid = UUID.fromString(getPayload()!!.puppetUuid)
        // The target object must be an MCCanvas here, as the cast throws otherwise.
        val foregroundLayerUuid = (targetObject as MCCanvas).trackManager2CanvasGetForegroundLayerUUID()
        // The first argument is a one-element list holding the current number of foreground-layer
        // puppets, e.g. [3] when the layer has three.
        val addPayload = AddGraphicObjectOperation.Payload(
            listOf((targetObject as MCCanvas).getForegroundLayerPuppets().size),
            puppetUuid,
            foregroundLayerUuid
        )
        addOperation.setPayload(addPayload)
        addOperation.setSlide(
            ProjectUtility.findSlideByUniqueId(
                project, targetObject!!.getUniqueID()
            )
        )
        addSubOperation(addOperation)

        val snapshotUuids = getPayload()!!.snapshotIds
        val eraseTargetsUuids = getPayload()!!.eraseTargetIds
        if (addOperation.doPrepare() && eraseTargetsUuids != null && snapshotUuids != null) {
            this.addOperation = addOperation
            val undoUniformAction = UndoCompositeOperation(listOf(addOperation))
            val eraserSnapshotOperations: MutableList<EraserSnapshotOperation> = ArrayList()

            // Targets and snapshot ids are paired by position and the loop stops at the shorter
            // list; e.g. 3 targets with 2 snapshot ids give at most 2 snapshot operations.
            for (i in 0 until minOf(eraseTargetsUuids.size, snapshotUuids.size)) {
                val puppet = this.getObject(UUID.fromString(eraseTargetsUuids.get(i)))

                // A target not found among the objects gets no snapshot operation, and the
                // remaining pairs keep their own positions.
                if (puppet != null) {
                    // Needs a slide; the mask canvas is shared by every snapshot operation made
                    // here.
                    val maskCanvas: MaskCanvas = slide!!.maskCanvas
                    eraserSnapshotOperations.add(
                        EraserSnapshotOperation(
                            maskCanvas,
                            puppet as IGraphicPuppet<*>,
                            UUID.fromString(
                                snapshotUuids.get(i)
                            ),
                            true
                        )
                    )
                } else {
                    Objects.toString(eraseTargetsUuids.get(i))
                }
            }
            // Each snapshot is registered as a sub-operation, kept for doFinish and appended to
            // the composite after the add, so the undo covers the add and every snapshot.
            val snapshotIterator = eraserSnapshotOperations.iterator()

            while (snapshotIterator.hasNext()) {
                val eraserOperation = snapshotIterator.next()
                this.addSubOperation(eraserOperation)
                eraserSnapshots.add(eraserOperation)
                undoUniformAction.operations.add(eraserOperation)
            }

            this.undoAction = undoUniformAction
            return true
        } else {
            return false
        }
    }

    override fun doStart(): Boolean {
        return true
    }

    /**
     * Runs and removes the queued work in the order it was queued.
     */
    private fun processQueue(queue: ArrayDeque<Runnable>) {
        while (queue.isNotEmpty()) {
            queue.removeFirst().run()
        }
    }

    /**
     * Order per call: queued work, then the one-time add, then the step chosen by executeType.
     */
    override fun doExecute(): Boolean {
        processQueue(primaryQueue)
        processQueue(secondaryQueue)
        if (!addCompleted) {
            addOperation?.let {
                addOperation = null
                addCompleted = it.doExecute()
            }
            if (!addCompleted) {
                return false
            }
        }
        var ret: Boolean

        // A null or not-set execute type returns false.
        when (this.getPayload()!!.executeType) {
            null, EraseOperationExecuteType.MCEraseOperationExecuteTypeNotSet -> ret = false
            // Needs the eraser puppet, a thickness and a line point; makes a black pen draw
            // operation on the eraser puppet using the payload's options, which must be non-null.
            EraseOperationExecuteType.MCEraseOperationExecuteTypeStartLineAtPoint -> {
                if (eraserPuppet == null) {
                    return false
                }

                val thickness = this.getPayload()!!.thickness
                if (thickness == null) {
                    return false
                }
                val thickness2 = thickness.toFloat()

                val options: MCDrawingLineOptions? = this.getPayload()!!.options

                val linePoint = this.getPayload()!!.linePoint
                if (linePoint == null) {
                    ret = false
                } else {
                    operation = DrawOperation(eraserPuppet!!, isLocal)
                    addSubOperation(operation!!)
                    val lineProps = LineProperties(
                        MCLineType.MCLineTypePen, thickness2,
                        DrawOperation.LineColor(Color.BLACK), options!!, null
                    )
                    operation!!.setPayload(DrawOperation.Payload(lineProps))

                    // If prepare or start fails the draw operation is dropped, so later point,
                    // finish and cancel executes return false.
                    ret = operation!!.doPrepare() && operation!!.doStart()
                    if (ret) {
                        ret = applyEraseToDrawOperation()
                    } else {
                        operation = null
                    }
                }
            }
            // Draws the last point first; doFinish on the draw operation runs only when that draw
            // succeeded.
            EraseOperationExecuteType.MCEraseOperationExecuteTypeFinishLineAtPoint -> {
                val linePoint = this.getPayload()!!.linePoint
                if (linePoint == null) {
                    ret = false
                } else {
                    ret = this.applyEraseToDrawOperation()
                    if (ret) {
                        if (operation != null) {
                            ret = operation!!.doFinish()
                        } else {
                            ret = false
                        }
                    }
                }
            }
            // Extends the stroke begun by an earlier start; without one it returns false.
            EraseOperationExecuteType.MCEraseOperationExecuteTypeOnlyPoint -> ret =
                applyEraseToDrawOperation()
            EraseOperationExecuteType.MCEraseOperationExecuteTypeCancelLine -> {
                if (operation != null) {
                    ret = operation!!.doCancel()
                } else {
                    ret = false
                }
            }
        }
        return ret
    }

    /**
     * Copies the payload point's coordinates, force, altitude angle and normal into a new drawing
     * point and executes the draw operation with it, reusing the draw operation's own line
     * properties and their line options rather than the point's. Returns false with no line point,
     * no draw operation or no properties in its payload.
     */
    private fun applyEraseToDrawOperation(): Boolean {
        val linePoint = getPayload()!!.linePoint ?: return false
        if (operation != null) {
            val operationPayload = operation!!.getPayload()
            val properties = operationPayload?.properties
            if (properties != null) {
                val eePoint = linePoint.point
                val drawingPoint: EEDrawingPoint = EEDrawingPoint.Make(
                    eePoint.x,
                    eePoint.y,
                    eePoint.force,
                    eePoint.altitudeAngle,
                    MCPoint.Make(eePoint.normal.x, eePoint.normal.y)
                )
                val linePointWrapper = DrawOperation.LinePoint(drawingPoint, properties.lineOptions)
                operation!!.setPayload(DrawOperation.Payload(linePointWrapper, properties, false))
                return operation!!.doExecute()
            }
        }
        return false
    }

    override fun doFinish(): Boolean {
        eraserPuppet?.reset2()

        // Needs a non-null eraser puppet whose track manager is an IDrawingPuppetTrackManager.
        var time = (this.eraserPuppet!!.trackManager as IDrawingPuppetTrackManager?)!!.drawingTrack.lastSubtrack
        // The erase frame is the last frame of the eraser's last drawing subtrack, or the slide's
        // current recording position when there is none; the snapshots and the hide below all use
        // it.
        val eraseFramePosition = if (time != null) time.range.lastFrameLocation.toLong() else slide!!.getRecordingService().getCurrentPosition()

        // The eraser's targets must be an ArrayList; toMutableList makes a copy, so removals below
        // leave the puppet's own list alone.
        val eraseTargets: MutableList<EraserTarget?>? =
            (this.eraserPuppet?.getEraserTargets() as ArrayList<EraserTarget?>?)?.toMutableList()

        val iterator = eraseTargets?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val target = iterator.next()
            val currentSlide: ISlide? = this.getSlide()
            val targetUuid = target!!.puppetUniqueID

            var puppet4Operation: IGraphicPuppet<*>? = null

            // Slide graphic puppets are searched first, then child puppets; every child must be an
            // IGraphicPuppet, as the cast throws otherwise.
            if (currentSlide != null) {
                val graphicPuppets =
                    currentSlide.getPuppetsOfType(IGraphicPuppet::class.java) as MutableList<IGraphicPuppet<*>?>

                for (puppet: IGraphicPuppet<*>? in graphicPuppets) {
                    if (puppet!!.getUniqueID() == targetUuid) {
                        puppet4Operation = puppet
                        break
                    }
                }

                if (puppet4Operation == null) {
                    val childPuppets = currentSlide.getChildPuppets()

                    for (childPuppet in childPuppets) {
                        val graphicPuppet = childPuppet as IGraphicPuppet<*>
                        if (graphicPuppet.getUniqueID() == targetUuid) {
                            puppet4Operation = graphicPuppet
                            break
                        }
                    }
                }
            }

            // A found target's transform becomes the puppet's PRS matrix post-concatenated with
            // the project projection matrix; a target not found, or any target when there is no
            // slide, is dropped from the copy.
            if (puppet4Operation != null) {

                val projectMtx: EE4AMatrix = project.projectionMatrix
                val currentMtx: EE4AMatrix = EE4AMatrix(puppet4Operation.getPrsMatrix())

                currentMtx.postConcat(projectMtx)
                target.transform = MCAffineTransform(currentMtx)
            } else {
                iterator.remove()
            }
        }

        // Only targets that received a transform above are erased.
        if (eraseTargets != null) {
            eraserPuppet?.eraseTargets(ArrayList(eraseTargets))
        }

        // Each snapshot gets the erase frame before it is prepared and executed.
        for (snapshot in eraserSnapshots) {
            snapshot.setSnapshotTime(eraseFramePosition)
            snapshot.doPrepare()
            snapshot.doExecute()
        }

        // The hide runs at once as a sub-operation: it gets the eraser puppet and the erase frame,
        // then is prepared and executed.
        val hidePuppet: IGraphicPuppet<*>? = eraserPuppet
        if (hidePuppet != null) {
            val hidePuppetUuids = listOf(hidePuppet.getUniqueID())
            val hideTargets = listOf(hidePuppet)

            val hidePuppetsOperation = HideGraphicPuppetsOperation(slide, true)
            this.addSubOperation(hidePuppetsOperation)
            hidePuppetsOperation.addObjects(hideTargets)
            hidePuppetsOperation.setPayload(HideGraphicPuppetsOperation.Payload(eraseFramePosition,  hidePuppetUuids))
            hidePuppetsOperation.doPrepare()
            hidePuppetsOperation.doExecute()
        }
        return true
    }

    /**
     * Fields map to single-letter keys: e execute type, t thickness, o options, p line point
     * bytes, u puppet UUID, a erase target ids, b snapshot ids.
     */
    class Payload: Operation.Payload {
        var puppetUuid: String? = null
        var eraseTargetIds: ArrayList<String?>? = ArrayList()
        var snapshotIds: ArrayList<String?>? = null
        var executeType: EraseOperationExecuteType? = null
        var linePoint: DrawOperation.LinePoint? = null
        var thickness: Float? = null
        var options: MCDrawingLineOptions? = MCDrawingLineOptions.MCDrawingLineOptionNone

        constructor()

        constructor(
            puppetUuid: String?,
            eraseTargetIds: ArrayList<String?>?,
            snapshotIds: ArrayList<String?>?,
            executeType: EraseOperationExecuteType?,
            linePoint: DrawOperation.LinePoint?,
            thickness: Float?
        ) {
            // Options follow the line point's own options, or None when there is no line point.
            val options =
                linePoint?.lineOptions ?: MCDrawingLineOptions.MCDrawingLineOptionNone

            this.puppetUuid = puppetUuid
            this.eraseTargetIds = eraseTargetIds
            this.snapshotIds = snapshotIds
            this.executeType = executeType
            this.linePoint = linePoint
            this.thickness = thickness
            this.options = options
        }

        /**
         * Null fields are left out, except options, which is always written and must be non-null.
         */
        override fun getMap(compact: Boolean): MutableMap<String?, Any?>? {
            val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()

            if (executeType != null) {
                map.put("e", executeType!!.value)
            }

            if (thickness != null) {
                map.put("t", thickness)
            }

            map.put("o", options!!.swigValue)
            if (linePoint != null) {
                map.put("p", linePoint!!.toBytes())
            }

            if (puppetUuid != null) {
                map.put("u", puppetUuid)
            }

            if (eraseTargetIds != null) {
                map.put("a", eraseTargetIds)
            }

            if (snapshotIds != null) {
                map.put("b", snapshotIds)
            }

            return map
        }

        companion object {
            @JvmStatic
            fun readStringArray(value: Value?, array: MutableList<String?>) {
                if (value != null) {
                    val arrayValue = value.asArrayValue()
                    for (element in arrayValue) {
                        array.add(element.asStringValue().toString())
                    }
                }
            }
        }
    }

    constructor(messageMap: Map<Value, Value>, uid: ByteArray) : super(
        messageMap,
        uid,
        OperationType.Erase
    )

    /**
     * doPrepare searches these objects for the eraser puppet.
     */
    constructor(objects: List<IMCObject>, isLocal: Boolean) : super(
        OperationType.Erase,
        isLocal
    ) {
        this.objects = objects
    }

    /**
     * Always returns a payload with empty, non-null id lists and options None; a value that isn't
     * a non-empty map yields just that default, with no execute type.
     */
    override fun parsePayload(value: Value): Payload? {
        val parsedPayload = Payload()
        var options: MCDrawingLineOptions = MCDrawingLineOptions.MCDrawingLineOptionNone
        parsedPayload.options = options

        val targetUuids = ArrayList<String?>()
        parsedPayload.eraseTargetIds = targetUuids

        val snapshotIds = ArrayList<String?>()
        parsedPayload.snapshotIds = snapshotIds

        if (Operation.Payload.isNonEmptyMap(value)) {
            val payloadMap = value.asMapValue().map()
            val executeType = MapValueLookup.lookup<Value>("e", payloadMap)
            // A missing "e" defaults to OnlyPoint, so a payload carrying only a point extends the
            // current stroke.
            parsedPayload.executeType = if ((executeType != null))
                EraseOperationExecuteType.mHelper.fromValue(
                    executeType.asNumberValue().toInt()
                ) as EraseOperationExecuteType?
            else
                EraseOperationExecuteType.MCEraseOperationExecuteTypeOnlyPoint


            val thickness = MapValueLookup.lookup<Value>("t", payloadMap)

            parsedPayload.thickness = thickness?.asNumberValue()?.toFloat()
            val optionsObj = MapValueLookup.lookup<Value>("o", payloadMap)

            // Options stay None unless "o" is present and swigToEnum returns an enum for it.
            if (optionsObj != null) {
                val lineOptions =
                    MCDrawingLineOptions.swigToEnum(optionsObj.asNumberValue().toInt())
                if (lineOptions != null) {
                    options = lineOptions
                }
            }

            parsedPayload.options = options
            // Options are read before "p" so the line point is decoded with the parsed options.
            val linePoint = MapValueLookup.lookup<Value>("p", payloadMap)
            parsedPayload.linePoint =
                if (linePoint != null) DrawOperation.LinePoint(linePoint.asBinaryValue().asByteArray(), options) else null
            parsedPayload.puppetUuid = MapValueLookup.lookup<Value>("u", payloadMap)?.asStringValue()?.toString()
            val uStringArray = MapValueLookup.lookup<Value>("a", payloadMap)
            Payload.readStringArray(uStringArray, targetUuids)
            Payload.readStringArray(
                payloadMap.get(ImmutableStringValueImpl("b")),
                snapshotIds
            )
        }

        return parsedPayload
    }
}
