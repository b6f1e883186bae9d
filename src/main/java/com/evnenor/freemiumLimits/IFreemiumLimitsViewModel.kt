package com.evnenor.freemiumLimits

/**
 * Anything that can be asked to reload its freemium limits.
 */
interface IFreemiumLimitsViewModel {
    fun refreshLimits()
}
