/*
 * Keeps at most one touch operation per puppet, keyed by canonicalUniqueID, and feeds each
 * MotionEvent of a payload to that operation's callbacks. handleEvent is the entry point: it uses
 * the payload's first puppet, and any exception resets and drops every operation. Down,
 * pointer-down and scroll create an operation through the overridable createOperation when none
 * exists. Up and cancel end the operation and remove it, while pointer-up removes it only once its
 * state reaches 0.
 */
package com.evnenor.tools.operationshelpers

import android.view.MotionEvent
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet
import com.evnenor.tools.operationwrappers.DragCopyPuppetHandToolOperationWrapper
import com.evnenor.tools.operationwrappers.HandToolOperationWrapper
import com.evnenor.tools.operationwrappers.IToolOperation
import com.evnenor.tools.operationwrappers.MultimediaPuppetHandToolOperationWrapper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.HandToolOperationHelperPayload
import java.util.UUID

open class ToolOperationHelper(
    val slide: ISlide?,
    val listener: IHandToolGestureListener?,
    // use drag-copy operations for the touched puppets
    val dragCopy: Boolean,
) : IToolOperationHelper {
    val operations: HashMap<String, IToolOperation?> = HashMap()
    val pointerCount: Int
        //sum of the states of all operations
        get() {
            // Sums each operation's state, counting null entries as 0; states 2 and 1 give 3.
            var count = 0
            for (value in operations.values) {
                count += value?.state ?: 0
            }
            return count
        }

    open fun createOperation(payload: HandToolOperationHelperPayload): IToolOperation {
        val puppets = payload.puppets
        // Drag-copy takes precedence over puppet type, and its branch throws if slide or listener
        // is null. Otherwise the first puppet picks the multimedia or plain wrapper, and an empty
        // list goes to the plain wrapper.
        return if (dragCopy) {
            DragCopyPuppetHandToolOperationWrapper(puppets as List<IGraphicPuppet<*>>, false, payload.exclusive, slide!!,
                listener!!)
        } else if (puppets.firstOrNull() is IMultimediaGraphicPuppet<*>) {
            MultimediaPuppetHandToolOperationWrapper(puppets, false, payload.exclusive, slide,
                listener)
        } else {
            HandToolOperationWrapper(puppets, false, payload.exclusive, slide, listener)
        }
    }

    fun removeOperation(operation: IToolOperation?) {
        if (operation != null) {
            val puppet = operation.puppet
            // The key comes from the operation's own puppet. Nothing is removed if that puppet's
            // ID differs from the key the operation was stored under.
            operations.remove(puppet.canonicalUniqueID)
        }
    }

    fun cancelAll() {
        // clear all
        for ((_, operation) in operations) {
            // Every operation is reset before the map is emptied, so none keeps the abandoned
            // gesture's state.
            operation?.reset()
        }
        operations.clear()
    }

    fun handleEvent(payload: HandToolOperationHelperPayload): Boolean {
        return try {
            // An empty puppet list throws here and reaches the catch below.
            val puppet = payload.puppets[0] as IGraphicPuppet<*>
            handleMotionEvent(payload, puppet)
        } catch (exception: Exception) {
            // Any failure drops all operations, so the next gesture starts from an empty map.
            cancelAll()
            DebugExceptionsUtility.reportException(TAG, exception)
            false
        }
    }

    fun handleMotionEvent(payload: HandToolOperationHelperPayload, puppet: IGraphicPuppet<*>): Boolean {
        val event = payload.event
        // a new down event cancels an operation left over from an earlier gesture
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val puppetTemp = payload.puppets[0] as IGraphicPuppet<*>
            val operation = operations[puppetTemp.canonicalUniqueID]
            if (operation != null) {
                operation.onTouchCancel(event)
                removeOperation(operation)
                DebugExceptionsUtility.reportExceptionIf(true,null, "Action down but operation exists")
            }
        }
        // This is read after the stale-operation check above, so on ACTION_DOWN it is normally
        // null.
        var operation = operations[puppet.canonicalUniqueID]
        // Masking strips the pointer index bits, so secondary-finger events match POINTER_DOWN and
        // POINTER_UP.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (operation == null && !operations.isEmpty()) {
                }
                removeOperation(operation)
                // Down always stores a fresh operation, replacing any entry for this puppet.
                operation = createOperation(payload)
                operations[puppet.canonicalUniqueID] = operation
                operation.onTouchDown(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                operation?.onTouchCancel(event)
                removeOperation(operation)
            }
            MotionEvent.ACTION_UP -> {
                operation?.onTouchUp(event)
                removeOperation(operation)
            }
            MotionEvent.ACTION_MOVE -> {
                operation?.onTouchMove(event)
                // Move returns false even when an operation handled it, while every other listed
                // action returns true.
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (operation == null) {
                    // A gesture can begin on a second finger: a puppet with no operation gets one
                    // here.
                    operation = createOperation(payload)
                    operations[puppet.canonicalUniqueID] = operation
                }
                operation.onPointerDown(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                operation?.onPointerUp(event)
                // The operation stays in the map while its state is nonzero after the pointer
                // leaves. It is removed only when the state reaches 0.
                if (operation != null && operation.state == 0) {
                    operations.remove(operation.puppet.canonicalUniqueID)
                }
            }
            MotionEvent.ACTION_SCROLL -> {
                if (operation == null) {
                    operation = createOperation(payload)
                    operations[puppet.canonicalUniqueID] = operation
                }
                // Scroll works like pointer-down: the operation is created on demand, then gets
                // onScrollFinished.
                operation.onScrollFinished(event)
            }
            else -> {
                // Unlisted actions, such as hover, are ignored and report false.
                return false
            }
        }
        return true
    }

    companion object {
        private const val TAG = "ToolOperationHelper"
    }
}
