/*
 * Reports the editor's save status to callers outside dependency injection. Two file-level
 * managers are fetched from the Hilt entry point and queried by the two functions.
 */
package com.weltaren.animationscreen.project.utility

import android.text.TextUtils
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.projectutils.isProjectPath
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import dagger.hilt.android.EntryPointAccessors

/**
 * Resolved once, when this file's class first loads, so the application instance must already
 * exist by then.
 */
private val saveManager: ISaveManager =
    EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java,
    ).saveManager

private val projectPathsManager: IProjectPathsManager =
    EntryPointAccessors.fromApplication(
        ExplainApplication.application,
        InjectionEntryPoint::class.java,
    ).projectPathsManager

fun hasRecoverableProject(): Boolean {
    // Missing save files or a missing open file mean there is nothing to recover.
    val openFile = projectPathsManager.getProjectSaveFiles()?.openFile ?: return false
    // Recoverable means the open file's path is non-empty and is not a project path.
    return !TextUtils.isEmpty(openFile.asString()) && !openFile.asString().isProjectPath()
}

fun hasUnsavedChanges() = saveManager.hasChangesSinceOpening()
