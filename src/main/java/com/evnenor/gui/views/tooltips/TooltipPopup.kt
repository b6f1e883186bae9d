/*
 * Places one reusable, non-touchable popup with the tooltip text. The content is measured at its
 * natural size, centred on the pointer's screen position and pushed below it by an offset, or
 * flipped above when it would pass the bottom of the anchor's root view.
 */
package com.evnenor.gui.views.tooltips

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evnenor.evnenor.R

/**
 * The window that shows a tooltip's text next to its anchor, for [TooltipCompatHandler]. It is
 * placed below the pointer position, or above it when there is no room below.
 */
internal class TooltipPopup(private val context: Context) {
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null)
    private val messageView: TextView = contentView.findViewById(R.id.message)
    /**
     * Not focusable and not touchable, so touches pass through to whatever lies beneath.
     */
    private val popupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false,
    ).apply {
        isTouchable = false
        animationStyle = R.style.Animation_AppCompat_Tooltip
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun show(anchor: View, anchorX: Int, anchorY: Int, fromTouch: Boolean, tooltipText: CharSequence) {
        // A popup already showing is dismissed first, so it is shown again at the new place rather
        // than left where it was.
        if (isShowing) {
            hide()
        }
        messageView.text = tooltipText
        val offset = context.resources.getDimensionPixelOffset(
            if (fromTouch) R.dimen.tooltip_y_offset_touch else R.dimen.tooltip_y_offset_non_touch
        )
        // Measuring with UNSPECIFIED gives the text's natural width and height, which the
        // placement below needs before anything is shown.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(unspecified, unspecified)
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val rootLocation = IntArray(2)
        anchor.rootView.getLocationOnScreen(rootLocation)

        // Centres the popup on the pointer: anchor at screen x 100, anchorX 20 and width 80 give x
        // = 100 + 20 - 40 = 80.
        val x = anchorLocation[0] + anchorX - contentView.measuredWidth / 2
        var y = anchorLocation[1] + anchorY + offset
        // With the root at screen y 0 and height 1000, y 950 and a height of 100 reach 1050, so
        // the popup moves above the pointer.
        if (y + contentView.measuredHeight > rootLocation[1] + anchor.rootView.height) {
            y = anchorLocation[1] + anchorY - offset - contentView.measuredHeight
        }
        // Negative positions are clamped to 0 so the popup never starts above or left of the
        // screen origin.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.coerceAtLeast(0))
    }

    fun hide() {
        if (isShowing) {
            popupWindow.dismiss()
        }
    }
}
