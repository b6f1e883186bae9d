/*
 * Hands out the activity's ViewModelStore on each call, so ViewModels obtained through it live in
 * the activity's scope.
 */
package com.weltaren.animationscreen.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreCopyProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
