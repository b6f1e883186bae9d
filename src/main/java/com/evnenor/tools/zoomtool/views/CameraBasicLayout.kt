/*
 * Camera overlay for the basic mode. When attached, it binds its layout and redraws the guides for
 * each update. It dims its mode container when the controls are disabled, and it blinks a red
 * indicator. The base class drives all of this from view-model observers and runs the blink loop
 * with the runnable returned here.
 */
package com.evnenor.tools.zoomtool.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evnenor.core.types.enums.Visibility
import com.evnenor.evnenor.databinding.CameraLayoutBinding
import com.evnenor.foldabletoolbars.OnAnimatorFinishedListener
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.model.UpdateCameraData

class CameraBasicLayout : CameraLayout {

    lateinit var binding: CameraLayoutBinding

    /**
     * Toggles the red indicator and reposts itself every 500 ms, so the indicator blinks with a
     * one-second period until stopBlinking removes it.
     */
    private val blinkingCameraRunnable: Runnable = object : Runnable {
        override fun run() {
            val isVisible = binding.cameraRedIndicator.visibility == View.VISIBLE
            binding.cameraRedIndicator.visibility = if (isVisible) View.GONE else View.VISIBLE
            handler?.postDelayed(this, 500)
        }
    }

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i)

    override fun onAttachedToWindow() {
        // The binding is set before the base call because the base class may replay the current
        // guides state into updateCameraGuides at once, and that method reads the binding.
        binding = CameraLayoutBinding.bind(this)
        super.onAttachedToWindow()

    }

    override fun updateCameraGuides(data: UpdateCameraData) {
        val guidesData = UpdateCameraData(data)
        binding.cameraGuides.updateGuides(UpdateCameraData(guidesData), object : OnAnimatorFinishedListener() {
            override fun onAnimationEnd(animation: Animator) {
                // When the guide animation ends, any visibility other than Visible hides the
                // layout but keeps its space.
                this@CameraBasicLayout.visibility =
                    if (guidesData.visibility != Visibility.Visible) View.INVISIBLE else View.VISIBLE
                // View.post queues the callback even while the view is detached, so the view model
                // is told after the current work on the main thread.
                this@CameraBasicLayout.post {
                    zoomViewModel?.onCameraGuidesUpdated(guidesData)
                }
            }
        })
    }

    override fun isModeActive(): Boolean {
        return zoomViewModel?.cameraMode == CameraMode.Basic
    }

    /**
     *  Enables or dims the camera mode container
     */
    override fun setControlsEnabled(enabled: Boolean) {
        binding.cameraModeLayoutContainer.isEnabled = enabled
        val alpha = if (enabled) 1.0f else 0.5f
        binding.cameraModeLayoutContainer.alpha = alpha
    }

    override fun stopBlinking() {
        handler.removeCallbacks(blinkingCameraRunnable)
        binding.cameraRedIndicator.visibility = View.GONE
    }

    override fun getBlinkingCameraRunnable() = blinkingCameraRunnable
}
