/*
 * Returns the activity's default ViewModel factory, read from the activity at each call rather
 * than captured at construction.
 */
package com.weltaren.animationscreen.slidesorter.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
