package com.weltaren.animationscreen.freemiumlimits.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel

class FreemiumLimitsController : IFreemiumLimitsController {

    lateinit var freemiumLimitsViewModel: FreemiumLimitsViewModel

    override fun initialize(activity: FragmentActivity) {
        // Scoped to the activity, so the editor's other users of the view model share it.
        freemiumLimitsViewModel = ViewModelProvider(activity)[FreemiumLimitsViewModel::class.java]

        freemiumLimitsViewModel.refreshLimits()
    }
}
