/*
 * Supplies the activity's ViewModelStore when invoked, so ViewModels are scoped to that activity.
 */
package com.evnenor.workspaces

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WorkspaceViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
