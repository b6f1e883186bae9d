/*
 * Looks up the save manager of whichever project IProjectHolder holds at each call and delegates
 * to it, so this object stays usable while projects open and close.
 */
package com.weltaren.whiteboard.sdk.source.project.saveproject

import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

class SaveManagerInjected(val projectHolder: IProjectHolder): ISaveManager {
    /**
     * If no project is held, the call completes at once with Unit and nothing is saved.
     */
    override suspend fun saveAndClose() = currentSaveManager()?.saveAndClose() ?: Unit

    override suspend fun dismissAndClose() = currentSaveManager()?.dismissAndClose() ?: Unit

    override suspend fun saveToPath(path: String) = currentSaveManager()?.saveToPath(path) ?: Unit

    override fun markProjectAsChanged(autosaveTimeoutInSeconds: Int?) {
        currentSaveManager()?.markProjectAsChanged(autosaveTimeoutInSeconds)
    }

    override fun markProjectAsUnchanged() {
        currentSaveManager()?.markProjectAsUnchanged()
    }

    /**
     * No project counts as no changes.
     */
    override fun hasChangesSinceOpening(): Boolean = currentSaveManager()?.hasChangesSinceOpening() ?: false

    fun currentSaveManager(): ISaveManager? {
        return projectHolder.project?.saveManager
    }
}
