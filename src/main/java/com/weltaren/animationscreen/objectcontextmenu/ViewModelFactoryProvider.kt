/*
 * Exposes the activity's default view model factory as a function that takes no arguments.
 */
package com.weltaren.animationscreen.objectcontextmenu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The property is read on each invoke and is never cached.
        return activity.defaultViewModelProviderFactory
    }
}
