/*
 * A ToolView that reports its attached state to AndroidUtility.setViewAttached, each time after
 * the superclass callback has run.
 */
package com.evnenor.tools.drawingtool

import android.content.Context

import com.evnenor.tools.ToolView
import com.evnenor.utility.AndroidUtility

class DrawingToolView: ToolView
{
    constructor(context: Context?): super(context)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AndroidUtility.setViewAttached(this, true)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AndroidUtility.setViewAttached(this, false)
    }
}
