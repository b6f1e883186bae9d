/*
 * Exposes the activity's view model store as a function that takes no arguments.
 */
package com.weltaren.animationscreen.objectcontextmenu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The store is read again on every call.
        return activity.viewModelStore
    }
}
