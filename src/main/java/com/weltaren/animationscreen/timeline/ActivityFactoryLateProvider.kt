/*
 * Returns the activity's default ViewModel factory; activity is assigned after construction and
 * must be set before invoke, or the lateinit read throws.
 */
package com.weltaren.animationscreen.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLateProvider: () -> ViewModelProvider.Factory {
    lateinit var activity: ComponentActivity
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
