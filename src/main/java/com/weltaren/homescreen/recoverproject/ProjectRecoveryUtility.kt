/*
 * Answers whether paths point at the recovery folder and whether an unfinished session left
 * recovery data behind. Paths come from an IProjectsStoreManager fetched from the Hilt application
 * entry point when this file is initialised.
 */
package com.weltaren.homescreen.recoverproject

import android.os.Process
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.IProjectsStoreManager
import dagger.hilt.android.EntryPointAccessors
import java.io.File

private val projectsStoreManager: IProjectsStoreManager =
    EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).projectsStoreManager

val projectsFolderPath: String
    get() = projectsStoreManager.recoveryDirectory.absolutePath

fun isInStoreFolder(folder: FileObject<*>): Boolean {
    return folder.getFullPath() == projectsFolderPath
}

fun isStoreFolder(folder: File): Boolean {
    return folder.path == projectsFolderPath
}

/**
 * Null or empty names give false; otherwise the name must start with the relative recovery prefix
 * followed by the separator.
 */
fun isProjectInStoreFolder(prjNameWithFolder: String?): Boolean {

    // Recovery folder prefix relative to the base path
    var expr =
        "${projectsStoreManager.recoveryPath.removePrefix(projectsStoreManager.basePath)}${File.separator}"

    return prjNameWithFolder?.run { isNotEmpty() && startsWith(expr) } == true
}

fun hasPendingRecovery(): Boolean {
    val lastProcessPid = ApplicationPreferences.getInstance().getLastProcessPid()

    // A stored pid of -1 means none was saved; a match with the current pid means the record
    // belongs to this running process, so nothing is pending.
    val hasProcessId: Boolean =
        if (lastProcessPid == -1) false else lastProcessPid == Process.myPid()
    return ApplicationPreferences.getInstance()
        .getRecoverProjectData() != null && !hasProcessId
}
