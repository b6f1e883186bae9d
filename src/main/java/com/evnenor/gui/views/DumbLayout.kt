package com.evnenor.gui.views

import android.view.ViewGroup

/**
 * A layout that only groups views together and does not position them.
 */
open class DumbLayout protected constructor() :
    ViewGroup(null) {
    /**
     * Intentionally empty: children are grouped but never positioned.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}
