/*
 * A 60 dp square marker, hidden at start and drawn with a fixed background.
 */
package com.evnenor.tools.globalerasertool.views

import android.content.Context
import android.view.View
import com.evnenor.evnenor.R as AppResources
import com.evnenor.utility.ScreenUtility

class TouchView(context: Context?) : View(context) {
    init {
        this.visibility = INVISIBLE
        // Laying out here gives the view a size before any layout pass, so centering in showAt
        // works at once.
        layout(0, 0, ScreenUtility.dpToPx(60f).toInt(), ScreenUtility.dpToPx(60f).toInt())
        setBackgroundResource(AppResources.drawable.eraser_blocked_drawable)
    }
}
