/*
 * An alert with a progress bar, spinner, message and action button, built on DisappearingAlert.
 * The init block sends button clicks to the overridable onButtonClick, passes 5000 to
 * scheduleDismiss, hides the alert layout and attaches the view. Subclasses then call showAlert to
 * animate it in. Setting step drives the progress bar, while dismissal and upward swipes both
 * route through dismissAlert.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.databinding.CollaborationAlertDialogLayoutBinding
import kotlin.math.roundToInt

open class ProgressAlert(context: Context, container: ViewGroup) :
    DisappearingAlert(context, container) {
    val binding = CollaborationAlertDialogLayoutBinding.inflate(LayoutInflater.from(context), container, false)
    override var step: Int = 0
        set(value) {
            // The bar is updated with animation before the new value is stored.
            binding.progressBar.setProgressCompat(value, true)
            field = value
        }

    open fun onButtonClick() {

    }
    init {
        alertView = binding.root
        enableSwipeDismiss(binding.alertLayout)
        scheduleDismiss(5000)
        binding.alertLayout.visibility = View.INVISIBLE
        binding.actionButton.setOnClickListener {
            onButtonClick()
        }
        attachView()
    }
    open fun hideAlert(){
        dismissAnimated(binding.alertLayout, 300)
    }
    open fun dismissAlert(){
        dismissAnimated(binding.alertLayout, 300)
    }
    /**
     * Swaps the progress bar for the spinner.
     */
    fun showIndicator(){
        binding.progressBar.visibility = View.INVISIBLE
        binding.spinner.visibility = View.VISIBLE
    }
    open fun showAlert(){
        showAnimated(binding.alertLayout, 300)
    }
    override fun computePosition(): Point {
        val position = Point()
        val itemView : View = binding.alertLayout
        position.x = (container.width * 0.5f - itemView.width * 0.5f).roundToInt() - itemView.left
        // With top 0 and height 200, y = 0 + 100, moving the layout down by half its height.
        position.y = -itemView.top + (itemView.height * 0.5f).roundToInt()
        return position
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissAlert()
    }

    override fun onSwipeUp() {
        super.onSwipeUp()
        dismissAlert()
    }

    companion object
}
