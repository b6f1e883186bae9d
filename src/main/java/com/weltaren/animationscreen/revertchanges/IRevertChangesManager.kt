package com.weltaren.animationscreen.revertchanges

import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams

/**
 * Interface for a revertChanges manager.
 *
 */
interface IRevertChangesManager {

    /**
     * Gets last project params.
     *
     * @return the last project params, or null when the last opened file is a remote path
     */
    fun getLastProjectParams(): ILoadProjectBundleParams?
}
