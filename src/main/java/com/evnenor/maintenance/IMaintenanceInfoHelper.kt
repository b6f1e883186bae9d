/*
 * Declares an empty interface; MaintenanceInfoHelper's methods are not part of it.
 */
package com.evnenor.maintenance

interface IMaintenanceInfoHelper {
}
