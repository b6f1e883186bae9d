/*
 * A view group that takes no focus, does not clip its children and whose onLayout positions
 * nothing, so children keep bounds set elsewhere. All three constructors apply the same settings.
 */
package com.evnenor.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.evnenor.core.interfaces.IProjectViewGroup
import com.evnenor.utility.ViewExtension

class ProjectViewGroup : ViewGroup, IProjectViewGroup {
    constructor(context: Context?) : super(context) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * The optional callback is wrapped in an action handed to ViewExtension.runActionOnAttach with
     * this view; a null callback makes that action do nothing.
     */
    public override fun attachLayer(onAttachActionExecutionFinished: (() -> Unit)?) {
        ViewExtension.runActionOnAttach(this) {
            onAttachActionExecutionFinished?.invoke()
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
