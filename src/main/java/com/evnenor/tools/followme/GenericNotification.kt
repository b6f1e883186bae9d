/*
 * Shows a short notification message centred in a container, built on DisappearingAlert. The frame
 * is inflated and added to the container once, at construction. removeFromContainer never takes it
 * out, so show() re-adds the frame only if it is missing. A timeout or a fling slides the message
 * out.
 */
package com.evnenor.tools.followme

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.FollowInfoNotificationLayoutBinding
import com.evnenor.core.activities.MainActivity
import kotlin.math.roundToInt

internal open class GenericNotification(activity: MainActivity, container: ViewGroup) :
    DisappearingAlert(activity, container) {
    protected val binding: FollowInfoNotificationLayoutBinding

    protected var verticalOffset = 0

    init {
        val frame = LayoutInflater.from(activity)
            .inflate(AppResources.layout.follow_info_notification_layout, container, false)
        binding = FollowInfoNotificationLayoutBinding.bind(frame)

        this.frame = binding.root
        setupFlingToDismiss(binding.message)

        binding.message.visibility = View.INVISIBLE

        this.frame?.let {
            container.addView(it)
            it.addOnLayoutChangeListener(layoutListener)
            updateWidth(it.left, it.right)
        }
    }

    override fun computePosition(): Point {
        val point = Point()
        // Centres the message horizontally: a container width of 1000, message width of 400 and
        // left of 50 give 500 - 200 - 50 = 250. verticalOffset shifts it down from the message's
        // own top.
        point.x =
            (container.width * 0.5f - binding.message.width * 0.5f).roundToInt() - binding.message.left
        point.y = -binding.message.top + verticalOffset
        return point
    }

    override fun onTimeout() {
        slideOut(binding.message)
    }

    override fun onFlung() {
        slideOut(binding.message)
    }

    override fun removeFromContainer() {
    }

    fun show() {
        // Captured before the frame is re-added, so an alert already on screen only gets
        // setProgress(0), not a second show or timer.
        val activeAlert = shown

        if (container.indexOfChild(frame) < 0) container.addView(frame)

        if (activeAlert) {
            if (shown) setProgress(0)
        } else {
            // Only a first display starts the 3000 ms dismissal.
            dismissAfter(3000L)
            show(binding.message)
        }
    }
}
