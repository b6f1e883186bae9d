package com.weltaren.animationscreen.workspaces.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras to a viewModels() delegate: the producer's result if it gives one,
 * otherwise activity.defaultViewModelCreationExtras.
 */
class InitializeCreationExtras3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity defaults; otherwise only the producer's extras
     * are used.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.let {
            extrasProducer()
        } ?: activity.defaultViewModelCreationExtras
    }
}
