/*
 * Contract for a helper that initializes, plays and stops an animation inside a caller-supplied
 * coroutine scope and exposes a Boolean result.
 */
package com.weltaren.animationscreen.goldenplay.helper

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

interface IGoldenPlayHelper {
    fun playAnimation(scope: CoroutineScope)
    fun stopAnimation(scope: CoroutineScope)
    fun initialize(scope: CoroutineScope)
    val result: MutableLiveData<Boolean>
}
