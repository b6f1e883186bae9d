package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.core.activities.MainActivity

internal class AssetsStateObserver(
    private val activity: MainActivity,
    private val action: Runnable?,
) : Observer<Boolean?> {
    /**
     * Waits for generation to stop; a true value keeps the observer attached, and null throws.
     */
    override fun onChanged(o: Boolean?) {
        if (!o!!) {
            with(activity) {
                assetsGenerationViewModel.isGenerating.removeObserver(this@AssetsStateObserver)
                action?.run()
            }
        }
    }
}
