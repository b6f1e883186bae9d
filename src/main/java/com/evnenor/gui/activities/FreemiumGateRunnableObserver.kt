package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.LimitStatus

internal class FreemiumGateRunnableObserver(
    private val activity: MainActivity,
    private val action: Runnable,
) :
    Observer<LimitStatus?> {
    /**
     * One-shot gate: any change detaches it; the action runs only when a status exists and the
     * limit is not reached.
     */
    override fun onChanged(value: LimitStatus?) {
        with(activity) {
            freemiumLimitsViewModel.limitStatus.removeObserver(this@FreemiumGateRunnableObserver)
            if (value != null && !value.isAllowed) {
                action.run()
            }
        }
    }
}
