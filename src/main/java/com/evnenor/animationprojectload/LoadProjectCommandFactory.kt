/*
 * Builds the three load command factories, for opening local projects, opening external ones and
 * creating new ones, from one shared set of collaborators. Every factory gets the same saver,
 * filesystem, opened-project paths, recovery service and assets cache, plus the same temporary
 * project file, so all of them point at one scratch location.
 */
package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.createproject.CreateProjectCommandFactory
import com.evnenor.animationprojectload.openproject.OpenExternalProjectCommandFactory
import com.evnenor.animationprojectload.openproject.OpenLocalProjectCommandFactory
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.projectrecovery.ProjectRecoveryService
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.Filesystem

class LoadProjectCommandFactory(
    userSaver: ProjectUserSaver,
    filesystem: Filesystem,
    projectPaths: OpenedProjectPaths,
    projectRecoveryService: ProjectRecoveryService,
    assetsCache: AssetsCacheSingleton
) {

    /**
     * Resolved once when the class loads and shared by every instance: the child named project
     * inside the temporary file returned for TmpLoadProject.
     */
    companion object {
        private val tempProjectFile = ProjectStorageHandler.getTemporaryFile("TmpLoadProject").resolve("project")
    }

    /**
     * The two open factories are internal, visible only within this module; createFactory is
     * public.
     */
    internal val openLocalFactory: OpenLocalProjectCommandFactory
    internal val openExternalFactory: OpenExternalProjectCommandFactory
    val createFactory: CreateProjectCommandFactory

    init {

        openLocalFactory = OpenLocalProjectCommandFactory(
            userSaver = userSaver,
            filesystem = filesystem,
            projectPaths = projectPaths,
            projectRecoveryService = projectRecoveryService,
            assetsCache = assetsCache,
            tmpProjectFile = tempProjectFile
        )
        openExternalFactory = OpenExternalProjectCommandFactory(
            userSaver = userSaver,
            filesystem = filesystem,
            projectPaths = projectPaths,
            projectRecoveryService = projectRecoveryService,
            assetsCache = assetsCache,
            tmpProjectFile = tempProjectFile
        )
        createFactory = CreateProjectCommandFactory(
            userSaver = userSaver,
            filesystem = filesystem,
            projectPaths = projectPaths,
            projectRecoveryService = projectRecoveryService,
            assetsCache = assetsCache,
            tmpProjectFile = tempProjectFile
        )
    }
}
