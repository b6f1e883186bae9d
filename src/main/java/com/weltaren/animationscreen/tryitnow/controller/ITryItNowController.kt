/*
 * Contract for wiring the try-it-now state into an activity and toggling its views.
 */
package com.weltaren.animationscreen.tryitnow.controller

import androidx.fragment.app.FragmentActivity

interface ITryItNowController {
    fun bindTryItNow(activity: FragmentActivity, getResultIntent: () -> Any?)
    fun updateTryItNowViews(activity: FragmentActivity, isTryItNow: Boolean)
}
