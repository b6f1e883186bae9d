/*
 * Contract for a component that fills a result Intent once bound to an activity.
 */
package com.weltaren.animationscreen.activityresult.controller

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface IActivityResultController {
    val resultIntent: Intent
    fun initialize(activity: FragmentActivity)
}
