/*
 * Base for the camera overlays. When attached, it finds the hosting FragmentActivity, fetches the
 * activity-scoped ZoomViewModel and observes its guide-update and snackbar events, passing them to
 * the subclass's updateCameraGuides and setControlsEnabled. It also computes toolbarSize from
 * dimension resources and runs the blink loop using the subclass's runnable and stopBlinking.
 * Detaching removes both observers and drops the view model, so subclasses must bind their views
 * before calling this attach.
 */
package com.evnenor.tools.zoomtool.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tools.zoomtool.model.UpdateCameraData
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel

abstract class CameraLayout : ConstraintLayout {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Walks the chain of context wrappers to find the hosting [FragmentActivity].
         *
         * @return hosting [FragmentActivity] or null if not hosted inside a FragmentActivity
         */
        fun findFragmentActivity(context: Context): FragmentActivity? {
            var viewContext = context
            // Each wrapper layer is peeled off through baseContext, and a context that is not a
            // ContextWrapper ends the walk with null.
            while (viewContext is ContextWrapper) {
                if (viewContext is FragmentActivity) {
                    return viewContext
                }
                viewContext = viewContext.baseContext
            }
            return null
        }
    }

    /**
     * Stays 0 until the view is attached.
     */
    var toolbarSize = DEFAULT_VALUE

    private lateinit var startStopRecordingObserverObserver: Observer<Boolean>
    private lateinit var updateCameraGuidesObserver: Observer<UpdateCameraData>

    constructor(ctx: Context) : super(ctx) {
        // A ViewGroup skips onDraw by default, and this call turns drawing back on.
        this.setWillNotDraw(false)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        this.setWillNotDraw(false)
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        this.setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first two sizes round to at least one pixel while the offset truncates; for example,
        // 48 + 8 + 16 gives 72 pixels.
        toolbarSize = resources.getDimensionPixelSize(R.dimen.default_button_size) + resources.getDimensionPixelSize(
            R.dimen.slide_toolbar_margin
        ) + context.resources.getDimensionPixelOffset(R.dimen.shrunk_camera_bottom_offset);

        findFragmentActivity(context)?.let { activity ->
            val viewModel: IZoomViewModel = ViewModelProvider(
                activity, ViewModelFactory.getInstance()
            )[ZoomViewModel::class.java]
            zoomViewModel = viewModel

            updateCameraGuidesObserver = Observer { data ->
                updateCameraGuides(data)
            }
            // Observed with the activity's lifecycle and removed again on detach, so a re-attached
            // view does not stack observers.
            viewModel.cameraUpdateEvent.observe(activity, updateCameraGuidesObserver)

            startStopRecordingObserverObserver = Observer { canStartRecording ->
                setControlsEnabled(canStartRecording)
            }
            zoomViewModel?.snackbarEvent?.observe(activity, startStopRecordingObserverObserver)
            // Apply the current guides state right away
            zoomViewModel?.cameraUpdateEvent?.value?.let { updateCameraGuidesObserver.onChanged(it) }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If no activity was found, zoomViewModel is null and the safe calls skip their arguments,
        // so the unset lateinit observers are never read.
        zoomViewModel?.cameraUpdateEvent?.removeObserver(updateCameraGuidesObserver)
        zoomViewModel?.snackbarEvent?.removeObserver(startStopRecordingObserverObserver)
        zoomViewModel = null
    }

    open fun setBlinking(blinking: Boolean) {
        if (blinking) {
            // Clearing first removes any pending runnable, so repeated calls with true keep a
            // single blink loop.
            stopBlinking()
            // The first toggle comes 500 ms after the call, and the runnable keeps reposting
            // itself after that.
            handler.postDelayed(getBlinkingCameraRunnable(), 500)
        } else {
            stopBlinking()
        }
    }

    var zoomViewModel: IZoomViewModel? = null

    abstract fun setControlsEnabled(enabled: Boolean)

    abstract fun stopBlinking()

    abstract fun isModeActive(): Boolean

    abstract fun updateCameraGuides(data: UpdateCameraData)

    abstract fun getBlinkingCameraRunnable(): Runnable
}
