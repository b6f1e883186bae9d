/*
 * Collects login callbacks from a flow in the activity's lifecycle scope. For each one it waits
 * until the activity is at least started, then runs the login utility and invokes the callback
 * once logged in.
 */
package com.weltaren.common.pas

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.evnenor.portal.EEDriveLoginUtility
import com.evnenor.portal.OnLoggedInListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shared across calls, so each new observation cancels the previous collection.
 */
private var observeJob: Job? = null

fun observeMockPasLogin(activity: FragmentActivity, flow: Flow<() -> Unit>) {
    observeJob?.cancel()
    observeJob = activity.lifecycleScope.launch {
        flow.collect { onLoggedIn ->
            activity.lifecycle.withStarted {
                EEDriveLoginUtility.loginAutomaticallyOrShowDialog(activity, activity.supportFragmentManager, OnLoggedInListener {
                    onLoggedIn()
                })
            }
        }
    }
}
