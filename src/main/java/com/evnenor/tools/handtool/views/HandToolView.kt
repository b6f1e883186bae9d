/*
 * A tool view whose touch handler runs the base handling and then always reports the event as
 * consumed.
 */
package com.evnenor.tools.handtool.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.evnenor.tools.ToolView

class HandToolView : ToolView {

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    @SuppressLint("ClickableViewAccessibility", "MissingSuperCall")
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Returning true whatever the base returned keeps the remaining events of each gesture
        // coming to this view.
        return true
    }
}
