/*
 * Returns the default ViewModelProvider.Factory of the assigned activity; activity must be set
 * before invoke, or reading it throws.
 */
package com.weltaren.animationscreen.collaboration.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ProjectLoadedViewModelFactory : Function0<ViewModelProvider.Factory> {
    lateinit var activity: ComponentActivity
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
