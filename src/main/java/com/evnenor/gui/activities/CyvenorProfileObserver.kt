/*
 * Detaches from the what's-new shouldShow value on its first change, whatever the value. It then
 * starts a new thread running a CyvenorProfileTask that holds this observer, false and 0.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel

internal class CyvenorProfileObserver(
    private val activity: MainActivity,
) :
    Observer<Boolean?> {
    override fun onChanged(o: Boolean?) {
        with(activity) {
            whatsNewViewModel.shouldShow.removeObserver(this@CyvenorProfileObserver)
            ViewModelProvider(this, ViewModelFactory.getInstance())
                .get(CyvenorProfileViewModel::class.java)
            // The task runs on a plain new thread, so its work is off the main thread and not tied
            // to the activity's lifecycle.
            Thread(CyvenorProfileTask(this@CyvenorProfileObserver, false, 0)).start()
        }
    }
}
