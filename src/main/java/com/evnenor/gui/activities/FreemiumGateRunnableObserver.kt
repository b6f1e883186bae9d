/*
 * Observes the FreemiumLimitsViewModel limit-status event once and runs the given Runnable only
 * when a non-null status says not allowed.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.ViewModelFactory

internal class FreemiumGateRunnableObserver(
    private val activity: MainActivity,
    private val action: Runnable,
) :
    Observer<LimitStatus?> {
    override fun onChanged(value: LimitStatus?) {
        with(activity) {
            // The instance comes from the activity-scoped provider with the shared factory,
            // matching where this observer has to be registered for the removal to detach it.
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel::class.java)
                .getLimitStatusEvent().removeObserver(this@FreemiumGateRunnableObserver)
            if (value != null && !value.isAllowed) {
                action.run()
            }
        }
    }
}
