/*
 * Contract for wiring an activity's error display to a controller.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.controller

import androidx.fragment.app.FragmentActivity

interface IBiDirectionalSsoUIController {

    fun initialize(activity: FragmentActivity)
}
