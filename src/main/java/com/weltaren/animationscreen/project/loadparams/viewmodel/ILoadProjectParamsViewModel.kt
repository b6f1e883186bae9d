/*
 * Declares how project load parameters are restored from a saved-state bundle and an arguments
 * bundle, and exposes a LiveData channel for events.
 */
package com.weltaren.animationscreen.project.loadparams.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams

interface ILoadProjectParamsViewModel {

    fun loadProjectParams(savedInstanceState: Bundle?, bundle: Bundle): ILoadProjectBundleParams?

    fun getLiveEvent(): MutableLiveData<Any>
}
