/*
 * Contract for persisting the recovery record of the current project.
 */
package com.evnenor.projectrecovery

interface IProjectRecoveryService {
	fun storeRecoveryData()
}
