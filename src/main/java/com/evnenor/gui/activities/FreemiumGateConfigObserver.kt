/*
 * A one-shot gate on the FreemiumLimitsViewModel limit-status event. The action runs only when a
 * status arrives and reports not allowed.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.ViewModelFactory

internal class FreemiumGateConfigObserver(
    private val activity: MainActivity,
    private val action: Runnable,
) :
    Observer<LimitStatus?> {
    override fun onChanged(value: LimitStatus?) {
        with(activity) {
            // ViewModelProvider returns the activity-scoped instance, so removal only detaches
            // this observer if it was registered on that same event. Any first value, null
            // included, detaches it.
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(FreemiumLimitsViewModel::class.java)
                .getLimitStatusEvent().removeObserver(this@FreemiumGateConfigObserver)
            if (value != null && !value.isAllowed) {
                action.run()
            }
        }
    }
}
