/*
 * Lets each new touch pointer draw with its own multi-finger tool, registered lazily under the
 * pointer's id as a region index. Every tool reports its lines to one shared observer, which keeps
 * the current lines per puppet and passes the whole map to the state manager. The state manager
 * starts drawing only when no other interaction is in progress. Event observers are bound and the
 * state observer is registered in init, and detach undoes both before the base class detaches.
 */
package com.evnenor.tools.drawingtool

import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.tools.drawfilltool.DrawingToolParams

open class DrawingToolControllerActivDraw(activity: FragmentActivity, slide: ISlide,
                                          drawingToolParams: DrawingToolParams)
    : DrawingToolControllerBase(activity, slide, drawingToolParams), IDrawingToolController {

    private val slide: ISlide

    private val stateManager: ActivDrawStateManager
    private val interactionsObserver: OtherInteractionsObserver
    private val linesObserver: MultiToolLinesObserver

    init {
        this.slide = slide
        this.stateManager = ActivDrawStateManager(slide)
        this.linesObserver = MultiToolLinesObserver(stateManager)
        this.interactionsObserver = OtherInteractionsObserver()

        // Binding here means these observers stay bound until detach unbinds them.
        interactionsObserver.eventsObservers.forEach { it.bind() }
        val stateObserver = ActivDrawStateObserver(stateManager)
        // onLinesChanged reads this back. A null value counts as not interacting.
        stateManager.otherInteractionsObserver = interactionsObserver
        interactionsObserver.callbacks.add(stateObserver)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        // Every newly pressed pointer gets its own drawing tool
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN) {
            // For both ACTION_DOWN and ACTION_POINTER_DOWN, the id from getToolId picks the
            // region.
            val index = getToolId(ev)
            if (getToolImpl(index) == null) {
                // Each pointer index is a region of its own in this class.
                activateRegion(index)
            }
        }
        // The qualifier selects the base class implementation instead of any default from
        // IDrawingToolController.
        return super<DrawingToolControllerBase>.onTouchEvent(ev)
    }

    override fun detach() {
        interactionsObserver.apply {
            // A null token removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null)
            eventsObservers.forEach { it.unbind() }
            callbacks.clear()
            // This runs after callbacks are cleared, so the state observer added in init is no
            // longer in the list.
            onInteractionsEnded()
        }
        super.detach()
    }

    override fun activateRegion(index: Int) {
        // The guard leaves an existing tool and its lines in place when an index is activated
        // again.
        if (getToolImpl(index) == null) {
            val fillTool = DrawingToolMultipleFingers(slide)
            fillTool.linesListeners.add(linesObserver)
            registerTool(index, fillTool)
        }
    }

    private class MultiToolLinesObserver(private val stateManager: ActivDrawStateManager)
        : DrawingToolMultipleFingers.ILinesListener {

        /**
         * Keyed by puppet, in insertion order, holding only puppets that currently have lines.
         */
        private val drawnLines = LinkedHashMap<Any, List<LineProperties>>()

        override fun onLinesChanged(puppet: IDrawingPuppetBase<*>, currentLines: List<LineProperties>) {
            // An empty list drops the puppet, so the map never holds empty entries.
            if (currentLines.isEmpty()) {
                drawnLines.remove(puppet)
            } else {
                drawnLines[puppet] = currentLines
            }
            stateManager.apply {
                // The same map instance is assigned each time, so the state manager sees later
                // changes to it.
                lineGroups = drawnLines
                val interactionsObserver = stateManager.otherInteractionsObserver
                if(interactionsObserver == null || !interactionsObserver.isInteracting) {
                    startDrawingIfIdle()
                }
            }
        }
    }
}
