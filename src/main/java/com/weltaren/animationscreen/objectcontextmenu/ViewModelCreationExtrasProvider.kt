/*
 * Supplies creation extras for a view model. It uses the given producer when one is present and
 * otherwise uses the activity's defaults.
 */
package com.weltaren.animationscreen.objectcontextmenu

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()

        // The fallback applies only when extrasProducer is null, since a present producer returns
        // non-null extras.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
