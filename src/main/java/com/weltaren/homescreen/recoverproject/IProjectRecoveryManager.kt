/*
 * Defines clearing, storing and replaying recovery data, with recoverProject reporting through
 * either a success callback or a limit-reached callback.
 */
package com.weltaren.homescreen.recoverproject

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject

interface IProjectRecoveryManager {


    fun clearRecovery()

    fun recoverProject(
        projectRecovered: (ProjectObject<*>) -> Unit,
        projectRecoveryMaxNumberReached: () -> Unit
    )

    fun ensureRecoveryData()
}
