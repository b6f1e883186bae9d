/*
 * Observes only Erase operations and links their lifecycle to ErasersSnapshotsProcessor and the
 * timeline. When an EraseOperation becomes ready, its eraser is marked as blocked and processing,
 * and an asset-generation observer is registered for it. When it finishes, the erase callback is
 * told and the processor's processErasers runs. On undo, each drawing puppet recorded for the
 * operation is checked at the recording's current position, and the timeline is refreshed.
 */
package com.evnenor.tools.globalerasertool.observers

import callbacks.ObjectViewCallback
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.SelfRemoveObserver
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.operations.EraseOperation
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.IOperationUndoObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.tools.globalerasertool.snapshotsprocessor.ErasersSnapshotsProcessor
import com.evnenor.tools.timelinetool.TimelineController
import intents.EraseFinishedCallback
import listeners.EraserAssetGeneratedListener

internal class EraserOperationsObserver(
    private val erasersSnapshotsProcessor: ErasersSnapshotsProcessor,
    private val onEraseCallback: EraseFinishedCallback,
) : IOperationCreateObserver, IOperationStateObserver, IOperationUndoObserver {

    /**
     * When null, undo skips the timeline refresh.
     */
    var timelineController: TimelineController? = null

    /**
     * Insertion-ordered map from an operation to the drawing puppets checked when it is undone.
     */
    internal val puppetsByOperation: LinkedHashMap<Operation<*>, List<IDrawingPuppetBase<*>>> = LinkedHashMap()

    override fun onOperationCreated(operation: Operation<*>) {
        // Operations of any other type never get this observer as their state or undo observer.
        if (operation.type != OperationType.Erase) {
            return
        }
        operation.addStateObserver(this)
        operation.addUndoObserver(this)
    }

    override fun onOperationExecuted(operation: Operation<*>, parent: Operation.Payload?) {

    }

    override fun onOperationRestored(
        payload: Operation.Payload?,
        operation: Operation<*>,
        addToHistory: Boolean
    ) {

    }

    override fun onOperationUndone(operation: Operation<*>) {
        if (operation !is EraseOperation) return

        val timeline = operation.getSlide().recordingService.currentPosition
        // With no entry for the operation, the method returns before the timeline refresh.
        for (drawingPuppet in puppetsByOperation[operation] ?: return) {
            drawingPuppet.isLineAt(timeline)
        }
        timelineController?.updateTimeline()
    }

    // The undo is handled once, in onOperationUndone(operation), which the undo observers get.
    override fun onOperationUndone(op: Operation<*>, payload: Operation.Payload?) {

    }

    fun onOperationStateChanged(operation: Operation<*>, parent: Operation.Payload) {
        if (operation !is EraseOperation) return
        // Runs before the eraser and slide null checks, so the callback fires even when the
        // operation has no eraser.
        if (operation.isFinished) {
            onEraseCallback.invoke(true)
        }
        val callback = ObjectViewCallback(this, 4)

        val eraser = operation.eraserPuppet ?: return
        val slide = operation.getSlide() ?: return

        // The ready block and the finished block are independent; if both flags are set, both run
        // in this one call, ready first.
        if (operation.isReady) {
            eraser.uniqueID.toString()
            erasersSnapshotsProcessor.apply {
                blockedPuppets.add(eraser)
                processingErasers.add(eraser)
            }
            erasersSnapshotsProcessor.assetGenerator.addObserver(
                eraser,
                SelfRemoveObserver(
                    erasersSnapshotsProcessor.assetGenerator,
                    eraser,
                    EraserAssetGeneratedListener(erasersSnapshotsProcessor, eraser, operation, slide, callback)
                )
            )
        }
        if (operation.isFinished) {
            eraser.uniqueID.toString()
            erasersSnapshotsProcessor.processErasers(eraser, slide, callback)
        }
    }
}
