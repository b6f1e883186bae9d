/*
 * Abstract ConstraintLayout base for camera frame layouts. Each constructor calls
 * `setWillNotDraw(false)` so the layout's own drawing runs. On every attach it recomputes
 * `toolbarSize` from three dimension resources. It also finds the hosting FragmentActivity by
 * unwrapping ContextWrappers.
 */
package com.weltaren.animationscreen.cameraframe.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R

abstract class CameraLayout: ConstraintLayout {
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
    }

    var toolbarSize = 0

    /**
     * Follows `baseContext` links until it reaches a FragmentActivity, and returns null once the
     * chain ends in a non-wrapper context.
     */
    fun findFragmentActivity(context: Context): FragmentActivity? {
        var con: Context = context
        var activity: FragmentActivity? = null
        while (con is ContextWrapper) {
            if (con is FragmentActivity) {
                activity = con
                break
            }
            con = con.getBaseContext()
        }
        return activity
    }

    fun updateToolbarSize() {
        // Sum in pixels; for example, dimensions of 56, 8 and 4 px give 68. The first two are
        // rounded and the offset is truncated.
        toolbarSize = resources.getDimensionPixelSize(R.dimen.toolbar_height) + resources.getDimensionPixelSize(R.dimen.toolbar_padding) + context.resources.getDimensionPixelOffset(R.dimen.toolbar_offset)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateToolbarSize()
    }
}
