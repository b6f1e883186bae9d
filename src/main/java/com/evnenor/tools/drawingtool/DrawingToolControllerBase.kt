package com.evnenor.tools.drawingtool

import callbacks.ActionCallback
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.PointerIcon
import androidx.fragment.app.FragmentActivity
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IToolParams
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.drawfilltool.DrawingToolParams
import com.evnenor.tools.twofingerscrolltool.FingersScrollDetector
import com.evnenor.tools.twofingerscrolltool.IFingersScrollListener
import com.evnenor.tools.twofingerscrolltool.TwoFingersScrollingToolController
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.HistoryMotionEventReplicator
import com.evnenor.utility.MotionEventUtility
import com.evnenor.workspaces.SplitRegionManager

/**
 * Controller which serves as the base for drawing tool controllers. It provides implementations of
 * [DrawingToolBase] depending on the current "tool id".
 *
 * @param activity The parent FragmentActivity.
 * @param slide The current slide.
 * @param drawingToolParams Parameters of the drawing tool.
 */
abstract class DrawingToolControllerBase(
    activity: FragmentActivity,
    private val slide: ISlide,
    private val drawingToolParams: DrawingToolParams
) : ToolController<ToolView>(activity, true), IDrawingTool, MCCanvas.IZoomChangeListener {

    /** Listener passed to every registered tool implementation. */
    var canvasHolder: ActionCallback? = null
    /** Callback passed to every registered tool implementation. */
    var drawingCallback: (() -> Unit)? = null

    /** Map of registered implementations for supported drawing tool ids. */
    val toolImpls: MutableMap<Int, IDrawingToolImpl> = HashMap()
    /** Object used to inspect and dispatch incoming MotionEvent's. */
    private val touchConsumer: ITouchConsumer = if (DeviceUtility.isInteractiveDisplay())
        /**
         * Interactive displays get replicated history samples. Other devices get two-finger scroll
         * detection. Both wrap a new ToolsTouchConsumer.
         */
        TouchConsumerWithHistory(ToolsTouchConsumer()) else TouchConsumerWithTwoFingerDetection(ToolsTouchConsumer())

    /** Object which handles subscribing to operation events. */
    private val operationsObserver: OperationsObserver = OperationsObserver()

    /** Ids of the supported drawing tools. */
    private val supportedToolIds: Set<Int> = setOf(1, 2, 3, 4, 0, 100)

    companion object {
        /** Value of the default tool id. */
        const val DEFAULT_TOOL_ID: Int = 0

        /** Returns the tool id of the split region under the action pointer of the given [MotionEvent]. */
        @JvmStatic
        fun getToolId(event: MotionEvent): Int {
            // findPointerIndex returns -1 if the action pointer is not in the event.
            val x = event.getX(event.findPointerIndex(MotionEventUtility.getActionPointerId(event)))
            val y = event.getY(event.findPointerIndex(MotionEventUtility.getActionPointerId(event)))
            return SplitRegionManager.regionIndexAt(x, y)
        }
    }

    final override fun createToolView(context: Context): ToolView {
        val view: ToolView = DrawingToolView(context)

        // The system pointer icon id depends on whether the API level is at least
        // UPSIDE_DOWN_CAKE.
        val pointerIcon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PointerIcon.getSystemIcon(context, 1022)
        } else {
            PointerIcon.getSystemIcon(context, 1007)
        }
        view.pointerIcon = pointerIcon

        return view
    }

    /**
     * Registers an implementation for the instances of [DrawingToolBase]
     *
     * @param toolId Id of the tool.
     * @param toolImpl Implementation of the tool to be registered.
     */
    fun registerTool(toolId: Int, toolImpl: DrawingToolBase) {
        toolImpls[toolId] = toolImpl
        // The listener and callback are copied when the tool is registered. Later changes to
        // canvasHolder or drawingCallback do not reach tools that are already registered.
        toolImpl.splitListener = canvasHolder
        toolImpl.editCallback = drawingCallback
        toolImpl.initialize()

        // Pencil regions produce pencil puppets. Every other drawing type produces a drawing
        // puppet.
        toolImpl.puppetType = (if (SplitRegionManager.getDrawingType(toolId) == DrawingType.Pencil)
            DrawingPuppetType.Pencil else DrawingPuppetType.Drawing)
    }

    /**
     * Returns an implementation for the given toolId.
     *
     * @param toolId Id of the tool for which we want to obtain an implementation.
     * @return Implementation for given toolId or null if no implementation is registered.
     */
    fun getToolImpl(toolId: Int): IDrawingToolImpl? = toolImpls[toolId]

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val consumed = super.onTouchEvent(ev)
        // Mouse events on ChromeOS are reported as unconsumed and never reach the tools, even when
        // the base class consumed them.
        return if (!consumed || (MotionEventUtility.isMouseEvent(ev) && DeviceUtility.isChromeOs())) {
            false
        } else touchConsumer.onTouch(ev)
    }

    final override fun onActivate() {
        super.onActivate()

        Operation.addCreateObserver(operationsObserver)

        toolImpls.keys.forEach { toolId -> activateRegion(toolId) }
        toolImpls.values.forEach {
            // This lambda reads drawingCallback when it runs, so it always uses the current value
            // rather than the one set at registration.
            it.setCompletionCallback { drawingCallback?.invoke() }
        }

        slide.canvas?.addZoomChangeListener(this)
    }

    override fun onDeactivate() {
        super.onDeactivate()
        // Iterate over a copy of the keys, because removing from toolImpls while iterating its
        // live key set would throw ConcurrentModificationException. After this loop no
        // implementations stay registered.
        toolImpls.keys.toList().forEach { toolId ->
            toolImpls[toolId]?.let {
                it.refresh()
                toolImpls.remove(toolId)
            }
        }

        slide.canvas?.removeZoomChangeListener(this)
        Operation.removeCreateObserver(operationsObserver)
    }

    final override fun startErasing(regionIndex: Int) {
        toolImpls[regionIndex]?.cancel()
    }

    final override fun onCameraZoomChanged(matrix: EE4AMatrix, action: ITrackManager.TouchAction?) {
        // Refresh only when no gesture is in progress or it has ended. Intermediate zoom steps
        // leave the tools as they are.
        toolImpls.forEach { entry ->
            entry.value.takeIf {action == null || action == ITrackManager.TouchAction.End}?.refresh()
        }
    }

    final override fun onZoomChanged(matrix: EE4AMatrix, action: ITrackManager.TouchAction?) {
        onCameraZoomChanged(matrix, action)
    }

    final override fun getSupportedToolTypes(): Set<Int> {
        return supportedToolIds
    }

    final override fun getToolParams(): IToolParams {
        return drawingToolParams
    }

    /**
     * Observes created operations and updates appropriate implementations
     */
    inner class OperationsObserver() : IOperationCreateObserver {
        /**
         * After the operation is created, checks the type of the operation and determines
         * whether it has been an action which causes actions related to implementations.
         * If yes, adds an observer to the operation state and reacts after the operation gets
         * executed or undone.
         */
        override fun onOperationCreated(operation: Operation<*>) {
            // Only shared (locally made) operations of these four types get a state observer. All
            // other operations are ignored.
            if (operation.isLocal) {
                if (operation.type == OperationType.HideGraphicPuppets
                    || operation.type == OperationType.TransformGraphicPuppets
                    || operation.type == OperationType.Zoom
                    || operation.type == OperationType.Erase)
                {
                    operation.addStateObserver(object: IOperationStateObserver {
                        override fun onOperationRestored(
                            oldPayload: Operation.Payload?,
                            operation: Operation<*>,
                            payloadUpdated: Boolean
                        ) {
                            // No implementation
                        }

                        override fun onOperationUndone(
                            operation: Operation<*>,
                            oldPayload: Operation.Payload?
                        ) {
                            // An undo of an unfinished operation is ignored.
                            if (!operation.isFinished) {
                                return
                            }

                            if (operation.type == OperationType.Erase) {
                                toolImpls.forEach { entry ->
                                    entry.value.getPuppet()?.let {
                                        if (operation.getObject(it.uniqueID) != null) {
                                            entry.value.refresh()
                                        }
                                    }
                                }
                            } else {
                                toolImpls.forEach { entry ->
                                    entry.value.getPuppet()?.let {
                                        if (operation.getObject(it.uniqueID) != null) {
                                            entry.value.refresh()
                                        }
                                    }
                                }
                            }
                        }

                        override fun onOperationExecuted(
                            operation: Operation<*>,
                            oldPayload: Operation.Payload?
                        ) {
                            // After execution, only HideGraphicPuppets triggers a refresh, and
                            // only for tools whose puppet is part of the operation and dirty.
                            if (operation.type == OperationType.HideGraphicPuppets) {
                                toolImpls.values.forEach {
                                    val tmpPuppet = it.getPuppet()
                                    if (tmpPuppet != null && operation.getObject(tmpPuppet.uniqueID) != null) {
                                        it.getPuppet()?.let { puppet ->
                                            if (puppet.isDirty) {
                                                it.refresh()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Interface for classes which consume touch events. Receives MotionEvent's and determines
     * how they are handled.
     */
    interface ITouchConsumer {
        /**
         * Consumes an incoming touch [event].
         *
         * @return True if the event was consumed, false otherwise
         */
        fun onTouch(event: MotionEvent): Boolean
    }

    /**
     * Touch consumer for devices which require creation of "hist" samples
     * (historical samples).
     * Creates and pre-processes multiple samples based on the instance of [HistoryMotionEventReplicator]
     * and inner instance of [ToolsTouchConsumer] handles them.
     */
    class TouchConsumerWithHistory(consumer: ToolsTouchConsumer) : ITouchConsumer {

        /** Instance of [HistoryMotionEventReplicator] responsible for creating "hist" samples. */
        private val replicator = HistoryMotionEventReplicator(consumer::onTouch, 1000 / 59L)
        /**
         * Generates instances of [MotionEvent] based on "hist" samples contained in the passed
         * [MotionEvent] and dispatches them to the [ToolsTouchConsumer].
         *
         * @return Result of the corresponding onTouch method called inside the inner instance
         *         of the [ToolsTouchConsumer].
         */
        override fun onTouch(event: MotionEvent): Boolean {
            return replicator.onTouch(event)
        }
    }

    /**
     * Touch consumer specific for devices which don't require any special processing of motion
     * events.  Receives [MotionEvent]s and in case of events, which part of the two finger scroll,
     * passes such events to [TwoFingersScrollingToolController]. Otherwise, passes events to the
     * nested [ToolsTouchConsumer].
     */
    inner class TouchConsumerWithTwoFingerDetection(initialImpl: ToolsTouchConsumer) : ITouchConsumer, IFingersScrollListener {

        /** Instance of [FingersScrollDetector] which examines incoming touches and determines whether they are a part of two finger scroll. */
        private val scrollDetector = FingersScrollDetector()

        /** Controller used to handle events which are a part of two finger scroll. */
        private var scrollController: TwoFingersScrollingToolController? = null

        /**
         * Reference to the current touch consumer implementation. During "two finger scroll"
         * it is replaced by a [RestoreTouchesConsumer].
         */
        private var currentConsumer: ITouchConsumer = initialImpl

        /** Touch consumer which was present before invoking "two finger scroll". */
        private var previousConsumer: ITouchConsumer? = null

        /** Passes the event to the scroll detector and then to the current touch consumer. */
        override fun onTouch(event: MotionEvent): Boolean {
            // The preference is read only when a gesture starts, so changing it takes effect from
            // the next gesture.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val mayScroll = ApplicationPreferences.getInstance().isZoomAndPanInHandToolEnabled()
                scrollDetector.listener = if (mayScroll) this else null
            }
            // The detector sees every event before the current consumer. If this event starts a
            // scroll, the same event then goes to RestoreTouchesConsumer and is not drawn.
            scrollDetector.onTouch(null, event)

            return currentConsumer.onTouch(event)
        }

        override fun onScrollEvent(event: MotionEvent) {
            scrollController?.onTouchEvent(event)
        }

        override fun onScrollStarted(event: MotionEvent) {
            // Stop and refresh the current draw tool before the scroll takes over the touches
            val currentToolImpls = (currentConsumer as? ToolsTouchConsumer)?.activeImpls.orEmpty()
            currentToolImpls.forEach {
                it.suspend()
                it.refresh()
            }

            val activityProvider = ActivityInterfaceProvider.getInstance()

            // Any controller left from an earlier scroll is deactivated before it is replaced.
            scrollController?.onDeactivate()

            val scrollController = TwoFingersScrollingToolController(context,
                activityProvider.getProject(), (activityProvider.getProject() as Project).metadata)
            this.scrollController = scrollController

            // The consumer that was active is saved so onScrollEnded or RestoreTouchesConsumer can
            // put it back.
            previousConsumer = currentConsumer
            currentConsumer = RestoreTouchesConsumer()
            scrollController.onActivate()
        }

        /**
         * Ends up the "two finger scroll" consuming the last event and returns active touch
         * consumer to the state prior to the start of "two finger scroll".
         */
        override fun onScrollEnded(event: MotionEvent) {
            scrollController?.onTouchEvent(event)
            scrollController?.onDeactivate()

            scrollController = null

            // previousConsumer is not cleared here, so a later restore sets the same consumer
            // again.
            previousConsumer?.let {
                currentConsumer = it
            }
        }

        /** Touch consumer used to wait after "two finger scroll" until the last pointer is lifted. */
        inner class RestoreTouchesConsumer : ITouchConsumer {
            /**
             *  Checks whether the given [event] lifts up the last finger. If yes, returns
             *  active touch consumer to state prior to the start of "two finger scroll".
             */
            override fun onTouch(event: MotionEvent): Boolean {
                // Only ACTION_UP, when the last finger lifts, restores the previous consumer.
                // ACTION_POINTER_UP keeps swallowing events, and every event here returns false.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    scrollController = null
                    previousConsumer?.let { currentConsumer = it }
                }

                return false
            }
        }
    }

    /**
     * Consumes events and dispatches them to the implementation corresponding
     * to the current draw tool. Keeps reference to the implementation used by touch related
     * to the given pointer id. Thanks to it can dispatch following move/up/cancel events to
     * the same instance of implementation.
     */
    inner class ToolsTouchConsumer : ITouchConsumer {

        /**
         * Helper object holding instances which contain information about the implementations
         * related to pointer ids.
         */
        private val pointerImpls: MutableMap<Int, IDrawingToolImpl> = HashMap()


        override fun onTouch(event: MotionEvent): Boolean {
            var consumed = false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> { } // Dispatched below
                // A MOVE carries every pointer, so it goes to each implementation currently bound
                // to a pointer. It returns true even when no implementation is bound.
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activeImpls.forEach {
                        it.handleEvent(event)
                    }

                    // UP and CANCEL end the whole gesture, so every pointer binding is dropped.
                    if (event.actionMasked == MotionEvent.ACTION_UP
                        || event.actionMasked == MotionEvent.ACTION_CANCEL
                    ) pointerImpls.clear()

                    return true
                }

                // Only the implementation bound to the lifted pointer gets this event, and its
                // binding is removed. An unknown pointer is logged and reported as not consumed.
                MotionEvent.ACTION_POINTER_UP -> {
                    val implForEvent = pointerImpls.remove(MotionEventUtility.getActionPointerId(event))
                    if (implForEvent != null) {
                        implForEvent.handleEvent(event)
                        consumed = true
                    } else {
                        DebugExceptionsUtility.reportException("No DrawTool implementation for pointer id: ${MotionEventUtility.getActionPointerId(event)}", null)
                    }

                    return consumed
                }

                else -> return true
            }

            // A new gesture starts from an empty map, so bindings left by a gesture that ended
            // without UP or CANCEL are not reused.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) pointerImpls.clear()
            // The tool is chosen from the split region under the pointer that went down. Each
            // pointer can therefore drive a different implementation.
            val impl = getToolImpl(getToolId(event))
            if (impl != null) {
                pointerImpls[MotionEventUtility.getActionPointerId(event)] = impl
                impl.handleEvent(event)
                consumed = true
            } else {
                DebugExceptionsUtility.reportException("No DrawTool implementation for toolbar id: ${getToolId(event)}", null)
            }

            return consumed
        }

        /**
         * Returns the registered tool implementations which are currently assigned to pointers.
         */
        val activeImpls: List<IDrawingToolImpl>
            get() {
                // An implementation bound to several pointers appears once. One bound to a pointer
                // but no longer registered is left out. The order follows the HashMap, not the
                // order the pointers went down.
                val result = toolImpls.filterValues {
                    pointerImpls.values.contains(it)
                }

                return result.values.toList()
            }
    }

    interface IDrawingToolImpl {

        fun initialize()

        fun getPuppet(): IDrawingPuppetBase<*>?

        /**
         * Sets the type of the puppet to be drawn by implementation.
         *
         * @param type Type of the puppet to be created during drawing.
         */
        var puppetType: DrawingPuppetType?

        /**
         * Handles the given [MotionEvent]
         */
        fun handleEvent(event: MotionEvent)

        fun setCompletionCallback(callback: () -> Unit)

        fun cancel()

        fun suspend()

        fun refresh()
    }
}
