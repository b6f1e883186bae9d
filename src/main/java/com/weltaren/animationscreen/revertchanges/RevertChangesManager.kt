/*
 * Reads the last load-project parameters from application preferences and hides them when they
 * point at a remote file.
 */
package com.weltaren.animationscreen.revertchanges

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.save.projectpaths.isRemotePath
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams

/**
 * Manager for an opened project revert changes flag.
 *
 */
internal class RevertChangesManager(
    private val preferences: ApplicationPreferences
) : IRevertChangesManager {

    override fun getLastProjectParams(): ILoadProjectBundleParams? {
        val openParams = preferences.getLoadProjectParams() as? OpenLocalProjectBundleParams
        // Only local-open params are checked. Any other params type, or a null openFile, falls
        // through and is returned as stored.
        if (openParams?.openFile?.isRemotePath() == true)
            return null
        return preferences.getLoadProjectParams()
    }
}
