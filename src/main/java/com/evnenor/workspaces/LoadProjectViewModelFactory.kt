/*
 * Supplies the activity's default ViewModelProvider.Factory, read each time it is invoked rather
 * than at construction.
 */
package com.evnenor.workspaces

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoadProjectViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
