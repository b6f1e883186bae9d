/*
 * Looks up the view-model factory from the activity given at construction, and only when invoke is
 * called.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies activity.defaultViewModelProviderFactory to a viewModels() delegate.
 */
class InitializeViewModelFactory7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The property is read on every call, so the factory returned is whatever the activity
        // reports at that moment.
        return activity.defaultViewModelProviderFactory
    }
}
