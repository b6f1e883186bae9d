/*
 * Loads camera parameters for the project's current slide on a new thread and hands each reported
 * result to liveData.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.core.Project
import com.evnenor.core.services.CameraParametersService
import java.util.concurrent.Executors

class CameraParametersViewModel(
    val project: Project,
    val service: CameraParametersService
) : ViewModel() {

    val liveData = MutableLiveData<Any?>()

    fun loadParameters() {
        val slide = project.currentSlide

        // postValue is used because the service may report from the worker thread.
        service.parametersSetListener = { liveData.postValue(it) }

        val task = Runnable { service.loadParameters(slide) }
        Executors.defaultThreadFactory().newThread(task).start()
    }
}
