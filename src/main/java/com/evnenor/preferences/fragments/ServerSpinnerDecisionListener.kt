/*
 * Handles the first choice of a two-option decision. It clears the remote config cache, resets the
 * Discover server setup and SDK cloud environment, then finishes the activity and ends the
 * process.
 */
package com.evnenor.preferences.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.remoteconfig.RemoteConfigViewModel

import kotlin.concurrent.thread
import kotlin.system.exitProcess

class ServerSpinnerDecisionListener : IOnTwoStateDecisionListener {
    /**
     * Must be assigned before onFirstOption runs, or the lateinit access throws.
     */
    lateinit var activity: FragmentActivity

    override fun onFirstOption() {
        val vmp = ViewModelProvider(activity, ViewModelFactory.getInstance())
        val rcvm = vmp[RemoteConfigViewModel::class.java]

        val callback = Runnable {
            restartApp(rcvm, activity)
        }
        // restartApp runs on a new thread, so finish and exitProcess are called off the main
        // thread.
        thread(start = true, block = { callback.run() })
    }

    companion object {
        private fun restartApp(rcvm: RemoteConfigViewModel, activity: FragmentActivity) {
            rcvm.clearCache()
            DiscoverServerManager.InitServerForDataRepository(null)
            DiscoverServerManager.UpdateSdkCloudEnvironment()
            activity.finish()
            // Ends the whole process with status 0.
            exitProcess(0)
        }
    }

    override fun onSecondOption() {

    }
}
