/*
 * A bare ViewGroup with the three standard view constructors; its onLayout does nothing, so it
 * never positions any children it holds.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class EngagementAppsView : ViewGroup {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : super(context)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) { }
}
