/*
 * Contract for a controller that attaches itself to a FragmentActivity.
 */
package com.weltaren.animationscreen.lms.controller

import androidx.fragment.app.FragmentActivity

interface ILmsController {
    fun bind(activity: FragmentActivity)
}
