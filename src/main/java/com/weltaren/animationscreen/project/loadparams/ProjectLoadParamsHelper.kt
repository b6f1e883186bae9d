package com.weltaren.animationscreen.project.loadparams

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.close.ICloseProjectManager
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams
import com.weltaren.homescreen.loadproject.ILoadSavableProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.SupportedLoadProjectParams
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

/**
 * Restore Load Project Params
 *
 * @param savedInstanceState to check if we restore activity or it's first activity creation
 *
 * @param bundle intent extras
 * @return found [ILoadProjectBundleParams] from intent extras, or params reopening the saved project files when restoring
 */
fun restoreLoadParams(
    savedInstanceState: Bundle?,
    bundle: Bundle,
    pathsManager: IProjectPathsManager,
    closeProjectManager: ICloseProjectManager
): ILoadProjectBundleParams? {
    // try to find if bundle contains dynamic load params
    val params: ILoadProjectBundleParams? = bundle.findLoadParams()
    // Preferences are written only on a fresh creation, so a restore does not overwrite what the
    // first launch stored.
    if (savedInstanceState == null) {
        ApplicationPreferences.instance.setLoadProjectParams(params)
    }
    closeProjectManager.syncObject =
        BundleCompat.getParcelable(bundle, "ProjectSyncObject", ISyncObject::class.java)
    // The saved-copy path applies only on restore and only to params whose project can be saved.
    if (savedInstanceState != null && params != null && params is ILoadSavableProjectBundleParams) {
        // When restoring, reopen the project from its auto-saved copy instead of the original source.
        val savedProjectFiles = pathsManager.getProjectSaveFiles() ?: return null
        return OpenLocalProjectBundleParams(
            IFile.from(savedProjectFiles.autoSaveFile),
            savedProjectFiles.destinationSaveFile,
            params.startCollaborationData
        )
    }
    return params
}

/**
 * Keys are tried in supportedParamNames order; the first key holding a parcelable wins, and null
 * means none matched.
 */
fun Bundle.findLoadParams(): ILoadProjectBundleParams? = SupportedLoadProjectParams
    .supportedParamNames
    .firstNotNullOfOrNull { key ->
        BundleCompat.getParcelable(this, key, ILoadProjectBundleParams::class.java)
    }
