/*
 * Exposes asset generation state to the UI: a listener posts each generating flag into
 * isGenerating, and clearing the view model detaches it.
 */
package com.evnenor.assetsgeneration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class AssetsGenerationViewModel : ViewModel() {

    private var assetsGeneration: AssetsGeneration? = null

    /** Used for determining if the assets generator is currently generating assets. */
    val isGenerating = MutableLiveData(false)

    val generationFinishedEvent = LiveEvent(false)

    /**
     * postValue may be called off the main thread, and the latest posted value wins.
     */
    private val listener: (Boolean) -> Unit = { generating -> isGenerating.postValue(generating) }

    override fun onCleared() {
        assetsGeneration?.let {
            it.listeners.remove(listener)
        }

        assetsGeneration = null
    }
}
