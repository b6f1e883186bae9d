/*
 * Contract for starting placeholder replacement from a fragment activity.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.controller

import androidx.fragment.app.FragmentActivity

interface IReplacePlaceholderController {
    fun startReplacement(activity: FragmentActivity)
}
