/*
 * A tool view whose onLayout is empty, so laying it out never positions any child views.
 */
package com.evnenor.tools.alwaysonstylus

import android.content.Context
import android.util.AttributeSet
import com.evnenor.tools.ToolView

class AlwaysOnStylusToolView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ToolView(context, attrs, defStyleAttr) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}
}
