/*
 * Scope-free view-model contract to play and stop the animation and expose its Boolean result.
 */
package com.weltaren.animationscreen.goldenplay.viewmodel

import androidx.lifecycle.MutableLiveData

interface IGoldenPlayViewModel {
    fun playAnimation()
    fun stopAnimation()
    val result : MutableLiveData<Boolean>
}
