package com.evnenor.animationprojectload.openproject

import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.projectrecovery.ProjectRecoveryService
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.utility.Filesystem
import java.io.File

/**
 * Factory of operation commands for opening local project
 */
internal class OpenLocalProjectCommandFactory(
    private val userSaver: ProjectUserSaver,
    private val filesystem: Filesystem,
    private val projectPaths: OpenedProjectPaths,
    private val projectRecoveryService: ProjectRecoveryService,
    private val assetsCache: AssetsCacheSingleton,
    private val tmpProjectFile: File
)
