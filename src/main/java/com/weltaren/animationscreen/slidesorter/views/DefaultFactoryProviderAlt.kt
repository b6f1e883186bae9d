/*
 * Same lookup as DefaultFactoryProvider: each invocation reads the activity's default ViewModel
 * factory afresh.
 */
package com.weltaren.animationscreen.slidesorter.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProviderAlt(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
