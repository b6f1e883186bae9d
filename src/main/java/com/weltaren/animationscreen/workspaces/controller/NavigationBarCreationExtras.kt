package com.weltaren.animationscreen.workspaces.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras to a viewModels() delegate: the producer's result if it gives one,
 * otherwise activity.defaultViewModelCreationExtras.
 */
class NavigationBarCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity defaults; the producer's result is used as it is,
     * without merging defaults.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.let {
            extrasProducer()
        } ?: activity.defaultViewModelCreationExtras
    }
}
