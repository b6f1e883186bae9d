/*
 * Decides from the current line groups whether the ActivDraw overlay should run, and drives one
 * process-wide IActivDraw held in the companion object. That object is a real ActivDraw on Cyvenor
 * devices and an ActivDrawDummy elsewhere, so every manager instance shares its started and
 * showing state. startDrawingIfIdle and stopDrawing both cancel this manager's pending posts
 * before they act. ActivDraw enables the SDK, shows the overlay, sets the window geometry and then
 * starts. Its stop goes through two main-thread handlers, one for the stop and one for the hide,
 * so a start that comes in time cancels both.
 */
package com.evnenor.tools.drawingtool

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.interfaces.ISlide
import com.evnenor.evnenor.R
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.opengl.egl.EGL
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.CyvenorDeviceModel
import com.evnenor.utility.observable.IObservableProperty
import com.evnenor.utility.observable.ObservableProperty
import com.weltaren.whiteboard.sdk.wrappers.EEActivDraw
import com.weltaren.whiteboard.sdk.wrappers.MCAffineTransform
import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import com.weltaren.whiteboard.sdk.wrappers.MCPoint
import com.weltaren.whiteboard.sdk.wrappers.MCRect

internal class ActivDrawStateManager(private val slide: ISlide) {

    interface IOtherInteractionsObserver {
        fun interface Callback {
            fun onInteraction(isInteracting: Boolean)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    var otherInteractionsObserver: OtherInteractionsObserver? = null
    /**
     * Lines grouped under any key; only startDrawingIfIdle reads them, so replacing the map has no
     * effect until that method is called again.
     */
    var lineGroups = mapOf<Any, List<LineProperties>>()

    init {
        // Each manager instance wraps whichever handler was installed before it, so creating
        // several managers chains their handlers.
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Stops ActivDraw before handing the exception on to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val draw = activDraw
            // stopNow runs synchronously on the crashing thread; the posted stop of stop() might
            // not run before the exception is handed on.
            if (draw is ActivDraw) draw.stopNow() else draw.stop()
            defaultExceptionHandler?.uncaughtException(thread, throwable)
        }
    }

    fun startDrawingIfIdle() {
        // Drops a stop that an earlier call posted and has not yet run, so it cannot stop
        // ActivDraw after this call decides to start it.
        handler.removeCallbacksAndMessages(null)

        val lines = mutableListOf<LineProperties>()
        lineGroups.forEach { lines.addAll(it.value) }

        // ActivDraw is started only when there are lines and none of them is an eraser line or a translucent one.
        if (lines.isNotEmpty() && lines.firstOrNull {
                // An alpha below 255, for example a colour of 0x80FF0000 with alpha 128, counts as
                // translucent and sends control to the stop branch.
                it.lineType == MCLineType.MCLineTypeEraser || Color.alpha(it.lineColor.argb) != 255
            } == null) {
            activDraw.start()
        } else {
            // On Cyvenor devices the stop waits 200 ms; elsewhere it is posted with no delay.
            handler.postDelayed({ activDraw.stop() }, activDrawDelayMs)
        }
    }

    /**
     * Stops ActivDraw at once, dropping any delayed stop or start that is still pending.
     */
    fun stopDrawing() {
        handler.removeCallbacksAndMessages(null)
        activDraw.stop()
    }

    /**
     * Shared by the real overlay driver and the dummy, so callers of the companion properties
     * never need to know which one is active.
     */
    interface IActivDraw {
        val startedProperty: ObservableProperty<Boolean>
        val showingProperty: ObservableProperty<Boolean>

        fun start()
        fun stop()
    }

    /**
     * Used off Cyvenor devices; it only tracks a flag and never sets its observable properties.
     */
    private class ActivDrawDummy : IActivDraw {
        private var isStarted = false
        override val startedProperty = ObservableProperty(false)
        override val showingProperty = ObservableProperty(false)

        override fun start() {
            if (isStarted) return
            isStarted = true
        }

        override fun stop() {
            if (!isStarted) return
            isStarted = false
        }
    }

    /**
     * Registers for activity lifecycle and EGL callbacks only to learn when the SDK must be
     * enabled again on the next start().
     */
    private class ActivDraw : IActivDraw, Application.ActivityLifecycleCallbacks, EGL.IEGLResourceListener {
        companion object {
            /**
             * Returns the on-screen rect of resize_event_view, or of home_screen_layout when that
             * view is missing. If neither view is found, or the visible-rect lookup fails, the
             * result is an empty rect at the origin. Example: a view at screen position (0, 48)
             * that is 1920×1032 gives the rect (0, 48)–(1920, 1080).
             */
            private fun computeWindowRect(): MCRect {
                val rect = Rect()
                var view = ActivityInterfaceProvider.getInstance().findViewById(R.id.resize_event_view)
                if (view == null) {
                    view = ActivityInterfaceProvider.getInstance().findViewById(R.id.home_screen_layout)
                }
                if (view != null) {
                    val pos = IntArray(2)
                    view.getLocationOnScreen(pos)
                    val statusBarHeight = pos[1]

                    // Falls back to the visible rect when the view lies partly outside the screen.
                    if (pos[0] < 0 || statusBarHeight < 0) {
                        val visibleRect = Rect()
                        if (view.getGlobalVisibleRect(visibleRect)) {
                            rect.set(visibleRect)
                        }
                    } else {
                        rect.set(pos[0], pos[1], pos[0] + view.width, pos[1] + view.height)
                    }
                }
                return MCRect.Make(MCPoint.Make(rect.left.toDouble(), rect.top.toDouble()), MCPoint.Make(rect.right.toDouble(), rect.bottom.toDouble()))
            }
        }

        override val startedProperty = ObservableProperty(false)
        /**
         * Delegated to startedProperty, so every write here notifies observers of the companion's
         * startedProperty.
         */
        private var isStarted: Boolean by startedProperty

        private val activDrawSdk = EEActivDraw.SharedInstance()
        private val handler = Handler(Looper.getMainLooper())

        /**
         * True once enableActivDraw has run for the current EGL context and main-activity session.
         * onEglReset and onActivityResumed clear it.
         */
        private var isRegistered = false

        private val surfaceFlinger = SurfaceFlinger()

        override val showingProperty = surfaceFlinger.showingProperty

        private val usesEglRendering = DeviceUtility.isCyvenorDevice()
        /**
         * 50 ms when the SDK is enabled in init, 0 when EGL rendering is used.
         */
        private val stopDelay = if (usesEglRendering) 0L else 50L

        init {
            val model = CyvenorDeviceModel.getModel(Build.MODEL).name
            if (!usesEglRendering) {
                // With EGL rendering this is done on the first start.
                activDrawSdk.enableActivDraw(model, computeWindowRect())
            }
        }

        /**
         * Keeps the overlay's showing state and its own handler, so a pending hide can be
         * cancelled apart from a pending stop.
         */
        private class SurfaceFlinger {
            val showingProperty = ObservableProperty(false)
            val sdk = EEActivDraw.SharedInstance()
            val handler = Handler(Looper.getMainLooper())
            /**
             * The hide is delayed 100 ms off Cyvenor devices and not delayed on them.
             */
            val hideDelay = if (DeviceUtility.isCyvenorDevice()) 0L else 100L
            var isShowing: Boolean by showingProperty
        }

        override fun start() {
            // This cancel runs before the isStarted check. A start() that arrives while a posted
            // stop is waiting therefore keeps ActivDraw running: the stop is dropped and isStarted
            // is still true.
            handler.removeCallbacksAndMessages(null) // removes pending deactivation
            if (isStarted) return

            if (usesEglRendering) {
                // EGL is initialised on every start; the SDK is enabled only while isRegistered is
                // false.
                EGL.instance.initialize()
                if (!isRegistered) {
                    isRegistered = true
                    activDrawSdk.enableActivDraw("OPS", computeWindowRect())
                    ExplainApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
                    // Unregistering first keeps a single registration when isRegistered has been
                    // reset and this block runs again.
                    ExplainApplication.getInstance().registerActivityLifecycleCallbacks(this)
                    // Registration is reset on EGL reset or when the main activity resumes, so that start() enables ActivDraw again.
                    EGL.instance.unregisterListener(this)
                    EGL.instance.registerListener(this)
                }
            }

            // Cancels a hide posted by an earlier stop, so the overlay that is still showing is
            // reused rather than hidden and shown again.
            surfaceFlinger.handler.removeCallbacksAndMessages(null)
            if (!surfaceFlinger.isShowing) {
                surfaceFlinger.isShowing = true
                surfaceFlinger.sdk.show()
            }

            if (usesEglRendering) {
                // With EGL rendering the SDK receives the whole window rect; otherwise it receives
                // only a translation to the rect's origin.
                activDrawSdk.setWindowRect(computeWindowRect())
            } else {
                activDrawSdk.setTransform(MCAffineTransform.MakeTranslation(computeWindowRect().origin))
            }
            activDrawSdk.start()
            // Set after activDrawSdk.start(), so observers see true only once the SDK has been
            // started.
            isStarted = true
        }

        override fun stop() {
            // isStarted stays true until the posted block runs. An observer therefore sees the
            // stop stopDelay ms later, and the hide only after a further hideDelay.
            handler.removeCallbacksAndMessages(null)
            if (!isStarted) return
            handler.postDelayed({
                activDrawSdk.stop()
                surfaceFlinger.handler.removeCallbacksAndMessages(null)
                if (surfaceFlinger.isShowing) {
                    surfaceFlinger.handler.postDelayed({
                        surfaceFlinger.sdk.hide()
                        surfaceFlinger.isShowing = false
                    }, surfaceFlinger.hideDelay)
                }
                // Cleared inside the posted block, so a start() within the delay still sees
                // isStarted as true and returns at once.
                isStarted = false
            }, stopDelay)
        }

        /**
         * Stops ActivDraw and hides the overlay at once, without going through the handlers.
         */
        fun stopNow() {
            handler.removeCallbacksAndMessages(null)
            surfaceFlinger.handler.removeCallbacksAndMessages(null)
            if (isStarted) activDrawSdk.stop()
            if (surfaceFlinger.isShowing) {
                surfaceFlinger.sdk.hide()
                surfaceFlinger.isShowing = false
            }
            isStarted = false
        }

        override fun onEglReset() {
            // Makes the next start() call enableActivDraw again and redo the listener
            // registration.
            isRegistered = false
        }

        override fun onActivityResumed(activity: Activity) {
            // Classes are compared by simple name, so any activity class named MainActivity
            // matches, whatever its package.
            if (activity.javaClass.simpleName == MainActivity::class.simpleName) {
                isRegistered = false
            }
        }

        override fun onActivityPaused(activity: Activity) { /* no action in the implementation */ }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { /* no action in the implementation */ }
        override fun onActivityStarted(activity: Activity) { /* no action in the implementation */ }
        override fun onActivityStopped(activity: Activity) { /* no action in the implementation */ }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* no action in the implementation */ }
        override fun onActivityDestroyed(activity: Activity) { /* no action in the implementation */ }
    }

    companion object {
        /**
         * Delay before the manager-level stop; the real ActivDraw adds its own stopDelay and
         * hideDelay after it.
         */
        private val activDrawDelayMs = if (DeviceUtility.isCyvenorDevice()) 200L else 0L

        /**
         * Chosen once when the companion is first used and shared by all manager instances for the
         * life of the process.
         */
        private val activDraw: IActivDraw =
            if (DeviceUtility.isCyvenorDevice()) ActivDraw() else ActivDrawDummy()

        val startedProperty: IObservableProperty<Boolean> get() = activDraw.startedProperty
        val showingProperty: IObservableProperty<Boolean> get() = activDraw.showingProperty
    }

}
