/*
 * Yields ViewModel creation extras, running the given producer when one is supplied and otherwise
 * falling back to the activity's default extras.
 */
package com.weltaren.animationscreen.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasCopyProvider(private val producer: (() -> CreationExtras)?, private val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
