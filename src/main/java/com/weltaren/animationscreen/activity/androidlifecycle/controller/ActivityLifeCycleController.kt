/*
 * Ties recording and cleanup to an activity's lifecycle: on stop it halts and pauses recording,
 * and on destroy it clears the saved process id, the project-loading view model and the caller's
 * UI controllers. initialize stores the view model and then registers one observer, so calling it
 * twice adds a second observer and replaces the stored view model.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.homescreen.loadproject.viewmodel.ILoadProjectViewModel
import com.weltaren.homescreen.loadproject.viewmodel.LoadProjectViewModel
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.launch

class ActivityLifeCycleController(
    private val recording: IRecording
) : IActivityLifeCycleController {

    private lateinit var projectLoadViewModel: ILoadProjectViewModel

    override fun initialize(activity: FragmentActivity, cleanUIControllers: () -> Unit) {
        // Resolves the LoadProjectViewModel held in this activity's ViewModelStore, which
        // onDestroy later clears.
        projectLoadViewModel = activity.viewModels<LoadProjectViewModel>().value

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit
            override fun onStart(owner: LifecycleOwner) = Unit
            override fun onResume(owner: LifecycleOwner) = Unit
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) {
                // stopRecording is called before pause, in a coroutine on lifecycleScope, which is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch {
                    recording.stopRecording()
                    recording.pause()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Cleanup runs in this order: stored process id, view model, then the
                // caller-supplied UI controller cleanup.
                ApplicationPreferences.getInstance().clearLastProcessPid()
                projectLoadViewModel.clear()
                cleanUIControllers()
            }
        })
    }
}
