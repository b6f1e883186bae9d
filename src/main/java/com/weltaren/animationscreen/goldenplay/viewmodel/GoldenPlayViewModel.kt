/*
 * ViewModel that forwards play, stop and result to the injected helper, passing viewModelScope so
 * coroutines the helper launches there are cancelled when the ViewModel is cleared.
 */
package com.weltaren.animationscreen.goldenplay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltaren.animationscreen.goldenplay.helper.IGoldenPlayHelper

class GoldenPlayViewModel(val helper: IGoldenPlayHelper) : ViewModel(), IGoldenPlayViewModel {

    override fun playAnimation() = helper.playAnimation(viewModelScope)

    override fun stopAnimation() = helper.stopAnimation(viewModelScope)

    /**
     * Runs once per ViewModel instance at construction, before any play or stop call can reach the
     * helper.
     */
    init {
        helper.initialize(viewModelScope)
    }

    /**
     * Returns the helper's own live data on each read, so a value set through the ViewModel, as
     * the dialog's click does, reaches the helper's observers.
     */
    override val result: MutableLiveData<Boolean> get() = helper.result
}
