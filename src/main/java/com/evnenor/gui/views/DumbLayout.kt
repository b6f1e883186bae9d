package com.evnenor.gui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A layout that only groups views together and does not position them.
 */
open class DumbLayout : ViewGroup {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Intentionally empty: children are grouped but never positioned.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}
