/*
 * Hands a view-model delegate the activity's default factory on demand, with the activity assigned
 * after construction rather than passed in.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies activity.defaultViewModelProviderFactory to a viewModels() delegate.
 */
class CollaborationViewModelFactory : () -> ViewModelProvider.Factory {
    /**
     * Must be assigned before invoke runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: ComponentActivity
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
