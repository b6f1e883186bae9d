/*
 * Reports to registered callbacks when toolbar-driven interaction starts and when it ends after a
 * quiet period. BarsActionsObserver hooks onAtomicEvent into the toolbar controllers of the
 * current WhiteboardActivity on bind and clears them on unbind. Each event sets isInteracting,
 * notifies callbacks with true, and restarts a main-thread timer for onInteractionsEnded. When
 * that timer fires, the flag is reset and callbacks are told false. Nothing in this class calls
 * bind on eventsObservers, so a caller must do so.
 */
package com.evnenor.tools.drawingtool

import android.os.Handler
import android.os.Looper

import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.animationscreen.activity.WhiteboardActivity
import com.evnenor.tools.drawingtool.ActivDrawStateManager.IOtherInteractionsObserver
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.workspaces.FloatingToolbarController
import com.evnenor.workspaces.StaticToolbarController

class OtherInteractionsObserver : IOtherInteractionsObserver {
    interface IEventObserver {
        fun bind()
        fun unbind()
    }

    companion object {
        private const val initialState = 0
        /**
         * For example, on a normal device, events at 0 ms and 150 ms end the interaction at 350
         * ms. On a low-end device the same events end it at 1150 ms.
         */
        private val debounceDelay = if (DeviceContext.isLowEndDevice()) 1000L else 200L
    }

    /**
     * A linked set keeps registration order and ignores a callback that is added twice.
     */
    internal val callbacks = linkedSetOf<IOtherInteractionsObserver.Callback>()
    val eventsObservers = arrayListOf<IEventObserver>(BarsActionsObserver(
        onCutOutValueChanged = ::onAtomicEvent
    ))

    /**
     * Bound to the main looper, so the delayed end always runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var isInteracting: Boolean = false
        private set

    private fun onAtomicEvent() {
        isInteracting = true
        handler.removeCallbacksAndMessages(null)

        // Callbacks get true on every event, not only the first of a burst.
        callbacks.forEach {
            it.onInteraction(isInteracting)
        }
        // Clearing again just before posting leaves one pending end timer, even if anything was
        // queued on this handler while the callbacks ran.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                onInteractionsEnded()
            }, debounceDelay
        )
    }

    /**
     * Can also be called directly to end at once. Clearing the handler stops a pending timer from
     * sending a second false.
     */
    fun onInteractionsEnded() {
        handler.removeCallbacksAndMessages(null)
        isInteracting = false
        callbacks.forEach {
            it.onInteraction(isInteracting)
        }
    }

    class BarsActionsObserver(
        val onCutOutValueChanged: () -> Unit
    ) : IEventObserver {
        /**
         * Does nothing unless the current activity is a WhiteboardActivity. The secondary toolbars are
         * optional and are only wired when present.
         */
        override fun bind() {
            val currentActivity = ActivityInterfaceProvider.getInstance().activity
            (currentActivity as? WhiteboardActivity)?.animationScreenUiController?.let {
                // unbind sets this back to null.
                it.barsLayoutManager.actionsListener = PuppetAssetSetter(this)
                (it.barsLayoutManager.staticToolbarDescriptor.controller as StaticToolbarController).savedState =
                    onCutOutValueChanged

                (it.barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).controlBarController =
                    onCutOutValueChanged

                // The split toolbars and their controllers may be absent. When present, each cast
                // needs the concrete controller type or throws ClassCastException.
                it.barsLayoutManager.splitStaticToolbarDescriptor?.controller?.let { toolbar ->
                    (toolbar as StaticToolbarController).savedState = onCutOutValueChanged
                }

                it.barsLayoutManager.splitFloatingToolbarDescriptor?.controller?.let { controlBar ->
                    (controlBar as FloatingToolbarController).controlBarController = onCutOutValueChanged
                }
            }
        }

        /**
         * Clears the same hooks bind set, again only when the current activity is a
         * WhiteboardActivity.
         */
        override fun unbind() {
            val currentActivity = ActivityInterfaceProvider.getInstance().activity
            (currentActivity as? WhiteboardActivity)?.animationScreenUiController?.let {
                it.barsLayoutManager.actionsListener = null
                (it.barsLayoutManager.staticToolbarDescriptor.controller as StaticToolbarController).savedState =
                    null
                (it.barsLayoutManager.floatingToolbarDescriptor.controller as FloatingToolbarController).controlBarController =
                    null
                it.barsLayoutManager.splitStaticToolbarDescriptor?.controller?.let { toolbar ->
                    (toolbar as StaticToolbarController).savedState = null
                }

                it.barsLayoutManager.splitFloatingToolbarDescriptor?.controller?.let { controlBar ->
                    (controlBar as FloatingToolbarController).controlBarController = null
                }
            }
        }
    }
}
