/*
 * Supplies CreationExtras on demand: the producer's result when a producer was passed, otherwise
 * the activity's default creation extras, read at call time.
 */
package com.weltaren.animationscreen.collaboration.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ProjectLoadedViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
