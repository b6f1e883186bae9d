/*
 * A one-shot observer of the limit-status event. The stored action runs only for a non-null status
 * whose isAllowed is false.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.ViewModelFactory

internal class FreemiumGateObserver(
    private val activity: MainActivity,
    private val action: Runnable,
) :
    Observer<LimitStatus?> {
    override fun onChanged(value: LimitStatus?) {
        with(activity) {
            // Removal happens before the check, so an allowed or null status also ends observation
            // without running the action.
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel::class.java)
                .getLimitStatusEvent().removeObserver(this@FreemiumGateObserver)
            if (value != null && !value.isAllowed) {
                action.run()
            }
        }
    }
}
