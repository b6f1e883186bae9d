/*
 * Removes a graphic puppet from its slide, identified by a UUID carried in the payload under key
 * g. doPrepare resolves the slide and puppet from that id and builds an undo action. It returns
 * false when the id is missing or either lookup fails, and doExecute relies on it having
 * succeeded. doCancel runs the stored undo action and replaces it with its opposite, so repeated
 * cancels alternate between a remove-type and an add-type action.
 */
package com.evnenor.operations

import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.operations.enums.LockChangePropertyType
import com.evnenor.tools.undotool.IUndoAction
import com.evnenor.tools.undotool.operationsundo.UndoAddGraphicObjectOperation
import com.evnenor.tools.undotool.operationsundo.UndoRemoveGraphicObjectOperation
import com.evnenor.utility.ProjectUtility
import com.evnenor.utility.PuppetZPosition
import MapValueLookup.WorkspaceManager
import org.msgpack.value.Value
import java.util.HashMap
import java.util.UUID

open class RemoveGraphicObjectOperation : OperationAtomic<RemoveGraphicObjectOperation.Payload> {

    open class Payload : Operation.Payload {

        constructor(puppetId: UUID) : super() {
            this.puppetId = puppetId
        }

        //default constructor
        constructor() : super()

        var puppetId: UUID? = null

        final override fun getMap(convertUUID: Boolean): MutableMap<String, Any?> {
            val map = HashMap<String, Any?>()
            // The UUID is stored as is, and parsePayload reads it back from key g as a string.
            map["g"] = puppetId
            return map
        }
    }

    /** The puppet for removal or that was removed */
    private var puppet: IGraphicPuppet<*>? = null
    private var slide: ISlide? = null

    /**
     * Local construction targets the canvas, while the second constructor builds the operation
     * from an operation data map handled by the base class.
     */
    constructor(project: MCCanvas, sendOperationRemotely: Boolean) : super(OperationType.RemoveGraphicObject, sendOperationRemotely) {
        targetObject = project
    }

    constructor(opData: MutableMap<Any, Any?>, onComplete: ByteArray?, opType: OperationType) : super(opData, onComplete, opType)


    override fun collectTracks(): MutableList<MCITrack> {
        val result = super.collectTracks().toMutableList()

        if (puppet != null) {
            // The hierarchy track is included only once the puppet is resolved and the target is a
            // canvas.
            if (targetObject is MCCanvas) {
                result.add((targetObject as MCCanvas).hierarchyTrackManager.hierarchyTrack)
            }
        }

        return result
    }

    override fun collectObjects(): MutableList<IMCObject> {
        return super.collectObjects().toMutableList().also { l ->
            l.add(puppet)
        }
    }

    override fun doPrepare(): Boolean {
        val puppetId = payload.puppetId
        if (puppetId == null) {
            return false
        }

        var result = true

        // A missing slide leaves puppet null, which makes doPrepare return false below.
        slide = ProjectUtility.findSlideWithObject(this.project, puppetId)

        // Look the puppet up on the found slide, falling back to a second lookup on the same slide
        puppet = slide?.findPuppet(puppetId)

        if (puppet == null) {
            puppet = slide?.getPuppet(puppetId)
        }

        if (puppet != null && slide != null) {
            undoAction = createUndoOperation()
        } else {
            result = false
        }

        return result
    }

    /**
     * slide and puppet come from doPrepare, and the !! throws if they were never resolved.
     */
    override fun doExecute(): Boolean {
        // This call passes false, which hides the puppet.
        slide!!.setPuppetVisible(puppet, false)
        return true
    }

    override fun doCancel(): Boolean {
        var res = false

        if (undoAction != null) {

            // Create the reverse undo action before undoing
            var reverseUndoAction: IUndoAction? = null
            try {

                // The first cancel undoes the removal and stores an add-type reverse; a later
                // cancel finds that add-type action and rebuilds a remove-type one from the
                // current slide state.
                reverseUndoAction = if (undoAction is UndoRemoveGraphicObjectOperation) {
                    UndoAddGraphicObjectOperation(slide, services, puppet)

                } else
                    createUndoOperation()

            } catch (e: Exception) {
                // If building the reverse fails, it stays null, so after this undo the next cancel
                // returns false.
                val errorMessage = e.message
            }

            res = undoAction!!.undo()
            undoAction = reverseUndoAction
        }

        return res
    }

    final override fun parsePayload(payload: Value): Payload {
        val newPayload = Payload()

        if (Operation.Payload.isNonEmptyMap(payload)) {
            val puppetIdString = WorkspaceManager.getValue("g", payload.asMapValue().map()) as Value?

            try {
                // A missing g value or a malformed UUID string is caught here and leaves puppetId
                // null, which doPrepare rejects.
                newPayload.puppetId = UUID.fromString(puppetIdString!!.asStringValue().asString())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }
        return newPayload
    }


    fun createUndoOperation(): UndoRemoveGraphicObjectOperation {
        // Passes the puppet's family id and the index found by the slide lookup to the undo
        // action, and the !! calls throw if the slide, puppet or family is unresolved.
        val result = PuppetZPosition.Creator().findPuppetInSlide(slide!!, puppet!!.uniqueID)
        return UndoRemoveGraphicObjectOperation(
                this.project, slide, services, puppet, result.family!!.uniqueID,
                listOf(result.index))
    }

    final override fun getLockTypes(): MutableList<LockChangePropertyType>? {
        // Removal locks membership and hierarchy changes, and getLockMap adds a lock on all
        // properties of the removed puppet.
        return arrayListOf(LockChangePropertyType.MemberManagement, LockChangePropertyType.Hierarchy)
    }

    final override fun getLockMap(): MutableMap<Any, List<LockChangePropertyType>> {
        val map = super.getLockMap() as MutableMap<Any, List<LockChangePropertyType>>
        val currentPuppet = puppet
        if (currentPuppet != null) {
            map.put(currentPuppet, arrayListOf(LockChangePropertyType.All))
        }

        return map
    }
}
