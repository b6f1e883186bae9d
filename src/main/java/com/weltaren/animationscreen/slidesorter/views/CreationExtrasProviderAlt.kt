/*
 * Yields creation extras on each call, using the same inputs and logic as CreationExtrasProvider.
 */
package com.weltaren.animationscreen.slidesorter.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderAlt(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // With no function given, the activity's default extras are returned instead.
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
