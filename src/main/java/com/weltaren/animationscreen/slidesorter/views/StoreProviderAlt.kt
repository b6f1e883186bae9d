/*
 * Behaves like StoreProvider: every call returns the given activity's current ViewModelStore.
 */
package com.weltaren.animationscreen.slidesorter.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProviderAlt(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
