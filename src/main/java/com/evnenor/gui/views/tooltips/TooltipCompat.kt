package com.evnenor.gui.views.tooltips

import android.annotation.SuppressLint
import android.view.View

object TooltipCompat {
    /**
     * Sets the tooltip text of [view] and installs [hoverListener] as its hover listener.
     * Does nothing when [view] is null.
     *
     * @param view The view that gets the tooltip.
     * @param tooltipText Tooltip text.
     * @param hoverListener Hover listener set on the view.
     */
    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun setTooltipWithDefaults(
        view: View?, tooltipText: CharSequence?,
        hoverListener: View.OnHoverListener? = null
    ) {
        // Passing null as the hover listener removes any listener set earlier.
        view?.setOnHoverListener(hoverListener)
        view?.setTooltipText(tooltipText)
    }

    /**
     * Sets the tooltip text of [view] and clears its hover listener.
     * Does nothing when [view] is null.
     *
     * @param view The view that gets the tooltip.
     * @param tooltipText Tooltip text.
     */
    @JvmStatic
    fun setTooltip(view: View?, tooltipText: CharSequence?) {
        // Relies on the default null hover listener, so any existing hover listener is cleared.
        setTooltipWithDefaults(view, tooltipText)
    }
}
