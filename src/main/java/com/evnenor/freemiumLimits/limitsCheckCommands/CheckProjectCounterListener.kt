/*
 * Turns ProjectsCounter limit-state changes into limit-check results, reporting each change as a
 * MyTemplatesCount LimitStatus to the optional listener.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands

import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.ProjectsCounter
import com.evnenor.freemiumLimits.limits.ILimitCheckListener
import com.evnenor.freemiumLimits.limits.LimitType

/**
 * Informs listener when counting is done
 */
class CheckProjectCounterListener(

    private val owner: MyTemplatesCountCheckCommand,
    private val listener: ILimitCheckListener?) : ProjectsCounter.ProjectCounterListener {

    /**
     * Does nothing when listener is null; the flag is passed on unchanged, so a change to either
     * state produces a report.
     */
    override fun onLimitStateChanged(counterLimitReached: Boolean) {
        listener?.onLimitChecked(LimitStatus(LimitType.MyTemplatesCount, counterLimitReached))
    }
}
