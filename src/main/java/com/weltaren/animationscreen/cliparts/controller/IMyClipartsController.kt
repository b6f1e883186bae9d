/*
 * Contract for attaching clipart view model events to an activity's UI.
 */
package com.weltaren.animationscreen.cliparts.controller

import androidx.fragment.app.FragmentActivity

interface IMyClipartsController {
    fun initialize(activity: FragmentActivity)
}
