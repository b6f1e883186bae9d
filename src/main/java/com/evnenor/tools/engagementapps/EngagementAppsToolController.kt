/*
 * Hosts the engagement app controllers as a tool and dispatches touch events to them. onTouchEvent
 * dispatches only when the base ToolController accepts the event. Attaching shows the tool view
 * and detaching hides it.
 */
package com.evnenor.tools.engagementapps

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.evnenor.evnenor.R
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppController
import com.evnenor.tools.engagementapps.interfaces.IEngagementAppsToolController
import com.evnenor.tools.engagementapps.views.EngagementAppsView
import java.util.concurrent.CopyOnWriteArrayList

class EngagementAppsToolController(context: Context): ToolController<ToolView>(context, true),
    IEngagementAppsToolController {

    /**
     * Copy-on-write iteration runs over a snapshot, so the list can change during dispatch without
     * a ConcurrentModificationException.
     */
    val controllers = CopyOnWriteArrayList<IEngagementAppController>()

    override fun attachToolView() {
    }

    override fun createToolView(context: Context): ToolView {
        // Throws if the context is not an Activity or the layout lacks this view.
        return (context as Activity).findViewById<EngagementAppsView>(R.id.engagement_apps_view)!!
    }

    override fun getSupportedToolTypes(): Set<Int> {
        return setOf(
            1,
            3,
            2,
            DEFAULT_TOOL_STATE
        )
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (super.onTouchEvent(ev)) {
            var result = false

            for (controller in controllers) {
                // The first controller to claim a down ends dispatch, so later controllers never
                // see that down.
                if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                    result = controller.handleTouch(ev)
                    if (result) {
                        return true
                    }
                }  else {
                    // handleTouch is evaluated before the OR, so every controller receives
                    // non-down events; the result is true if any of them claimed the event.
                    result = controller.handleTouch(ev) || result
                }
            }
            return result
        }

        return false
    }

    override fun attachToView() {
        super.attachToView()
        toolView?.visibility = View.VISIBLE
    }

    override fun detach() {
        super.detach()
        toolView?.visibility = View.GONE
    }

    companion object {
        val DEFAULT_TOOL_STATE = 0
    }
}
