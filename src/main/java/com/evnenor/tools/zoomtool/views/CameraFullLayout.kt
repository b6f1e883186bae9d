/*
 * Camera overlay for the full mode. Besides the guides and the blinking red indicator, it wires
 * the record, frame options, help and zoom buttons to the shared view model; the zoom button
 * switches to the basic mode. The base class feeds it guide updates and blink requests. This
 * layout has no controls to dim, and it mirrors the blinking state onto the frame options button.
 */
package com.evnenor.tools.zoomtool.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evnenor.core.types.enums.Visibility
import com.evnenor.evnenor.databinding.CameraFullModeLayoutBinding
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.model.UpdateCameraData

class CameraFullLayout : CameraLayout {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: CameraFullModeLayoutBinding

    /**
     * Flips the red indicator and reposts itself every 500 ms until stopBlinking removes it from
     * the handler.
     */
    private val blinkingCameraRunnable: Runnable = object : Runnable {
        override fun run() {
            val isVisible = binding.cameraRedIndicator.visibility == VISIBLE
            binding.cameraRedIndicator.visibility = if (isVisible) GONE else VISIBLE
            handler?.postDelayed(this, 500)
        }
    }

    constructor(ctx : Context) : super(ctx)
    constructor(ctx : Context, attrs : AttributeSet) : super(ctx, attrs)
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i)

    override fun getBlinkingCameraRunnable() = blinkingCameraRunnable

    override fun onAttachedToWindow() {
        // The binding is set before the base call because the base class may call
        // updateCameraGuides straight away with the current state.
        binding = CameraFullModeLayoutBinding.bind(this)
        // Each click goes through zoomViewModel, which is null after detaching, so clicks then do
        // nothing.
        binding.fullCameraStartRecording.setOnClickListener {
            zoomViewModel?.startStopRecording()
        }

        binding.fullCameraOpenFrameOptions.setOnClickListener {
            zoomViewModel?.openFrameOptions()
        }

        binding.fullCameraOpenHelp.setOnClickListener {
            zoomViewModel?.openHelp()
        }

        binding.fullCameraOpenZoom.setOnClickListener {
            zoomViewModel?.setCameraMode(CameraMode.Basic)
        }
        super.onAttachedToWindow()
    }

    override fun isModeActive(): Boolean {
        return zoomViewModel?.cameraMode == CameraMode.Full
    }


    override fun setControlsEnabled(enabled: Boolean) {
        // no controls
    }

    override fun updateCameraGuides(data: UpdateCameraData) {
        val guidesData = UpdateCameraData(data)
        binding.cameraGuides.updateGuides(UpdateCameraData(guidesData), object : OnAnimatorFinishedListener() {
            override fun onAnimationEnd(animation: Animator) {
                // After the guide animation, any state other than Visible leaves the layout
                // invisible but still laid out.
                this@CameraFullLayout.visibility =
                    if (guidesData.visibility != Visibility.Visible) View.INVISIBLE else View.VISIBLE
                // The handler is null while the view is detached, so in that case the view model
                // is not told about the update.
                this@CameraFullLayout.handler?.post {
                    zoomViewModel?.onCameraGuidesUpdated(guidesData)
                }
            }
        })
    }

    /**
     * Mirrors the blinking state on the frame options button
     */
    override fun setBlinking(blinking: Boolean) {
        super.setBlinking(blinking)
        // The button is set after the base class has started or stopped the loop, so it reads
        // selected exactly while blinking is on.
        binding.fullCameraOpenFrameOptions.isSelected = blinking
    }

    override fun stopBlinking() {
        handler.removeCallbacks(blinkingCameraRunnable)
        binding.cameraRedIndicator.visibility = View.VISIBLE
    }

    /**
     * Moves the view so that its x is measured from the right edge of this layout
     */
    fun positionFromRight(view: View, x: Float, y: Float) {
        // Example: width 1000 and x 200 give translationX 800, so the view sits 200 from the
        // right edge.
        view.translationX = width - x
        view.translationY = y
    }

}
