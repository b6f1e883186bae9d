/*
 * Returns the activity's ViewModelStore on each call, so view models obtained through it are
 * scoped to that activity.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CollaborationViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
