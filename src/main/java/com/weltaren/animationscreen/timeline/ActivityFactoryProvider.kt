/*
 * Returns the given activity's default ViewModel factory each time it is invoked, for places that
 * expect a factory-producing lambda.
 */
package com.weltaren.animationscreen.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
