/*
 * A short-lived message banner built on DisappearingAlert. It inflates its own layout, hands the
 * root to the base as alertView, and shows text set through messageText or messageResource. show
 * adds the view to the container when missing, then either resets the step of a banner already
 * showing or schedules dismissal and animates the message in. Dismissal and upward swipes animate
 * it out.
 */
package com.weltaren.animationscreen.collaboration.followme

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.databinding.FollowInfoNotificationLayoutBinding
import kotlin.math.roundToInt

open class GenericNotification(context: Context, container: ViewGroup) :
    DisappearingAlert(context, container) {
    val binding = FollowInfoNotificationLayoutBinding.inflate(LayoutInflater.from(context), container, false)
    /**
     * This setter and the one for messageResource both write the same TextView, so whichever is
     * set last decides the text. A null resource clears it.
     */
    var messageText: String? = null
        set(value) {
            field = value
            binding.message.text = value
        }
    var messageResource: Int? = null
        set(value) {
            field = value
            binding.message.text = value?.let { context.getString(value) }
        }
    var offsetY = 0
    init {
        alertView = binding.root
        enableSwipeDismiss(binding.message)
        // Starts invisible until showAnimated reveals it.
        binding.message.visibility = View.INVISIBLE
        attachView()
    }

    fun show(){
        // addView throws for a view that already has a parent, so the view is added only when it
        // is not yet a child.
        if (container.indexOfChild(alertView) < 0) {
            container.addView(alertView)
        }
        if (isShown()) {
            resetStep()
            return
        }
        scheduleDismiss(3000)
        showAnimated(binding.message, 300)
    }
    override fun computePosition(): Point {
        val position = Point()
        val itemView : View = binding.message
        // Centers the message in the container: with container width 1000, message width 400 and
        // left 0, x = 500 − 200 − 0 = 300.
        position.x = (container.width * 0.5f - itemView.width * 0.5f).roundToInt() - itemView.left
        position.y = -itemView.top + offsetY
        return position
    }

    override fun removeView() {

    }

    override fun onDismiss() {
        super.onDismiss()
        dismissAnimated(binding.message, 300)
    }

    override fun onSwipeUp() {
        super.onSwipeUp()
        dismissAnimated(binding.message, 300)
    }
}
