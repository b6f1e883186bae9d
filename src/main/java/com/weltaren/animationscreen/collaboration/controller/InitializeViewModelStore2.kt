/*
 * Returns the activity's ViewModelStore when invoked, so callers get whatever store the activity
 * holds then.
 */
package com.weltaren.animationscreen.collaboration.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class InitializeViewModelStore2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
