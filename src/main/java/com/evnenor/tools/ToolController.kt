/*
 * Base controller that ties one tool view to the activity's tools view group and filters touches
 * by tool type. The constructor looks the group up and can build the view through createToolView.
 * attachToView adds the view once and makes this controller its touch listener. detach removes the
 * view and drops the context but keeps the group, so a later attach can still work.
 */
package com.evnenor.tools

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity

import com.evnenor.evnenor.R as AppResources
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ITouchListener

abstract class ToolController<V : ToolView?> : ITouchListener, IToolController {
    var context: Context? = null
    var viewGroup: ViewGroup? = null

    var toolView: V? = null

    /**
     * A non-null context must be a FragmentActivity or the cast throws; with a null context no
     * group is looked up and no view is built, even if createView is true.
     */
    constructor(context: Context?, createView: Boolean) {
        this.context = context
        if (this.context != null) {
            viewGroup =
                (context as FragmentActivity).findViewById(toolsViewGroupId)
            if (createView) {
                toolView = createToolView(context)
            }
        }
    }

    abstract fun createToolView(context: Context): V

    /**
     * On devices with tool type restriction, down, up and cancel events
     * are accepted only from the supported tool types
     */
    override fun acceptsTouch(ev: MotionEvent): Boolean {
        if (DeviceUtility.isToolTypeRestricted()) {
            return if (ev.actionMasked == MotionEvent.ACTION_DOWN
                || ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || ev.actionMasked == MotionEvent.ACTION_UP
                || ev.actionMasked == MotionEvent.ACTION_CANCEL
                || ev.actionMasked == MotionEvent.ACTION_POINTER_UP
            ) {
                // actionIndex picks the pointer that changed, so for a pointer down or up the
                // check applies to that pointer's tool type. A down whose tool type is missing
                // from supportedToolTypes returns false. Moves and other actions always return
                // true.
                supportedToolTypes().contains(ev.getToolType(ev.actionIndex))
            } else true
        }
        return true
    }

    override fun attachToView() {
        if (viewGroup != null) {
            attachToolView()
            if (toolView != null) {
                toolView?.touchListener = this
            }
        } else {
            // If the group was not found yet, the lookup is retried. The call recurses only once
            // the group exists, and that second call takes the first branch, so it goes at most
            // one level deep.
            if (context != null) {
                viewGroup = (context as FragmentActivity?)!!
                    .findViewById(toolsViewGroupId)
            }
            if (viewGroup != null) attachToView()
        }
    }

    override fun detach() {
        if (toolView != null) {
            // The view is removed only if it is still a child, so a second detach removes nothing.
            if (viewGroup != null && viewGroup!!
                    .indexOfChild(toolView) != -1
            ) {
                viewGroup?.removeView(toolView)
            }
        }
        // viewGroup is kept while context is cleared, so attachToView after detach reattaches
        // through the stored group.
        context = null
    }

    override fun onSizeChanged(w: Int, h: Int) {}

    open fun attachToolView() {
        if (toolView != null && viewGroup != null) {
            // The index check stops the same view being added twice; addView throws for a child
            // that already has a parent.
            if (viewGroup!!.indexOfChild(toolView) == -1) {
                addToolView(toolView!!)
            }
        }
    }

    open fun addToolView(view: V) {
        if (null != viewGroup) {
            // Adding at childCount places the view after the existing children, above them in
            // drawing order.
            viewGroup?.addView(view, viewGroup!!.childCount)
        }
    }

    companion object {
        @JvmField
        @IdRes
        val toolsViewGroupId: Int = AppResources.id.tools_view_group
    }
}
