/*
 * Returns the activity's ViewModelStore whenever invoked, letting a store-producing lambda point
 * at the activity scope.
 */
package com.weltaren.animationscreen.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
