/*
 * Collaboration alert with a progress bar, a spinner and an action button, built on
 * DisappearingAlert. Construction inflates the layout, adds it to the container hidden and calls
 * dismissAfter(5000). showAlertContent then reveals it, and a timeout or fling calls dismissAlert
 * to slide it out. Subclasses react to the action button by overriding onConfirm.
 */
package com.evnenor.tools.followme

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.CollaborationAlertDialogLayoutBinding
import kotlin.math.roundToInt

open class ProgressAlert(context: Context, container: ViewGroup) :
    DisappearingAlert(context, container) {
    protected val binding: CollaborationAlertDialogLayoutBinding

    /**
     * Holds the last value passed to setProgress; getProgress returns this value instead of
     * reading the bar.
     */
    var progress2: Int = 0

    override fun onTimeout() {
        dismissAlert()
    }

    override fun onFlung() {
        dismissAlert()
    }

    override fun getProgress(): Int {
        return progress2
    }

    override fun setProgress(progress: Int) {
        binding.progressBar.setProgressCompat(progress,  /* animated= */true)
        progress2 = progress
    }

    protected open fun onConfirm() {
    }

    protected open fun dismissAlert(){
        slideOut(binding.alertLayout)
    }

    protected open fun showAlertContent(){
        show(binding.alertLayout)
    }

    /**
     * Hides the bar and shows the spinner in its place.
     */
    protected fun showIndeterminate(){
        binding.progressBar.visibility = View.INVISIBLE
        binding.spinner.visibility = View.VISIBLE
    }


    companion object {}


    init {
        val frame = LayoutInflater.from(context)
            .inflate(AppResources.layout.collaboration_alert_dialog_layout, container, false)
        binding = CollaborationAlertDialogLayoutBinding.bind(frame)

        this.frame = binding.root
        setupFlingToDismiss(binding.alertLayout)

        // Called at construction, before showAlertContent reveals anything.
        dismissAfter(5000)

        binding.alertLayout.visibility = View.INVISIBLE

        binding.actionButton.setOnClickListener { onConfirm() }

        this.frame?.let {
            container.addView(it)
            it.addOnLayoutChangeListener(layoutListener)
            updateWidth(it.left, it.right)
        }
    }

    override fun computePosition(): Point {
        val point = Point()
        point.x = (container.width * 0.5f - binding.alertLayout.width * 0.5f).roundToInt() - binding.alertLayout.left
        // Centres horizontally like GenericNotification and lowers the layout by half its height:
        // a top of 40 and a height of 200 give y = -40 + 100 = 60.
        point.y = -binding.alertLayout.top + (binding.alertLayout.height * 0.5f).roundToInt()
        return point
    }
}
