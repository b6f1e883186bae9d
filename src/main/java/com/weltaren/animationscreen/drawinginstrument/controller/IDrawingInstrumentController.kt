/*
 * Contract for attaching drawing-instrument dialog handling to an activity through one initialize
 * call.
 */
package com.weltaren.animationscreen.drawinginstrument.controller

import androidx.fragment.app.FragmentActivity

interface IDrawingInstrumentController {
    fun initialize(activity: FragmentActivity)
}
