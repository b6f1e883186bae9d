/*
 * Connects one engagement app's view to its touch detector and manipulator. Events given to
 * handleTouch go to the detector, which calls onTouchDetected for the events it accepts, and those
 * are passed on to the manipulator. When the view closes, onClose receives this controller so that
 * the owner can remove it.
 */
package com.weltaren.animationscreen.prometheanengagementapps

import android.view.MotionEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IAppTouchDetector
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppController
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppManipulator
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

internal class EngagementAppController(
    private val type: EngagementAppType,
    override val view:IEngagementAppView,
    private val touchDetector: IAppTouchDetector,
    private var manipulator: IEngagementAppManipulator,
    val onClose: (IEngagementAppController) -> Unit,) : IEngagementAppController {

    init {
        // Registered in init so the callback exists before any touch can be dispatched.
        touchDetector.setTouchCallback(::onTouchDetected)
        view.onClose = { onClose(this) }
    }

    override val appType: EngagementAppType
        get() = type

    override fun handleTouch(event: MotionEvent): Boolean {
        return touchDetector.detectTouch(event)
    }

    private fun onTouchDetected(event: MotionEvent){
        manipulator.manipulate(event)
    }
}
