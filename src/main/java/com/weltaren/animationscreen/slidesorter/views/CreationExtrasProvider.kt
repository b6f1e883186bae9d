/*
 * Acts as a lazy source of ViewModel creation extras tied to the given activity.
 */
package com.weltaren.animationscreen.slidesorter.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null function falls back to the activity's default extras.
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
