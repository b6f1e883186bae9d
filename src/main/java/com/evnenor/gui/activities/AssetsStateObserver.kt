/*
 * Waits for asset generation to stop and then runs an optional action once. It observes
 * isGenerating on the activity's AssetsGenerationViewModel.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.assetsgeneration.AssetsGenerationViewModel
import com.evnenor.core.activities.MainActivity

internal class AssetsStateObserver(
    private val activity: MainActivity,
    private val action: Runnable?,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Any true value leaves the observer attached. A null value throws at the !! before
        // anything else happens.
        if (!value!!) {
            with(activity) {
                // The observer is removed before the action runs, so the action fires at most
                // once.
                ViewModelProvider(this).get(AssetsGenerationViewModel::class.java)
                    .isGenerating.removeObserver(this@AssetsStateObserver)
                action?.run()
            }
        }
    }
}
