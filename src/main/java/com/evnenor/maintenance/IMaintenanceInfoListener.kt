/*
 * Receives MaintenanceInfoHelper's message to show; null means nothing to show.
 */
package com.evnenor.maintenance

interface IMaintenanceInfoListener {
    fun onMaintenanceMessage(message: String?)
}
