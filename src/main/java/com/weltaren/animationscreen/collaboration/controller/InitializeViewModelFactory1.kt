/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, read at call
 * rather than construction.
 */
package com.weltaren.animationscreen.collaboration.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class InitializeViewModelFactory1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
