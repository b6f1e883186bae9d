package com.evnenor.freemiumLimits

import androidx.lifecycle.LiveData
import com.evnenor.freemiumLimits.limits.Limits

/**
 * Anything that can be asked to reload its freemium limits and to check one limit; each check's
 * result arrives through the limit status event.
 */
interface IFreemiumLimitsViewModel {
    fun refreshLimits()

    fun checkGDriveSyncLimit()

    fun checkInsertSlidesLimit(toAddCount: Int)

    fun checkProjectsCountLimit()

    fun checkRecordingDurationLimit(lengthMillis: Int)

    fun checkRecordingDurationForExportLimit(lengthMillis: Int)

    fun getLimitStatusEvent(): LiveData<LimitStatus>

    fun getLimits(): LiveData<Limits>

    fun getStopEvent(): LiveData<Boolean>
}
