package com.weltaren.animationscreen.freemiumlimits.controller

import androidx.fragment.app.FragmentActivity

/**
 * Keeps the free plan's limits of the editor up to date.
 */
interface IFreemiumLimitsController {
    fun initialize(activity: FragmentActivity)
}
