package com.weltaren.animationscreen.prometheanprofile

import androidx.fragment.app.FragmentActivity

/**
 * Sets up the Cyvenor profile state for a given activity.
 */
interface ICyvenorProfileController {
    fun initialize(activity: FragmentActivity)
}
