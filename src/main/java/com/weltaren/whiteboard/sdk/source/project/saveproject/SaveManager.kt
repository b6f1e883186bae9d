/*
 * Adapts a ProjectContext to ISaveManager: saving, discarding and writing to a path suspend until
 * the context's result is awaited, while change marking and the changes-since-opening query pass
 * straight through.
 */
package com.weltaren.whiteboard.sdk.source.project.saveproject

import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext

class SaveManager(val projectContext: ProjectContext): ISaveManager {
    override suspend fun saveAndClose() { projectContext.saveAndClose().await() }

    override suspend fun dismissAndClose() { projectContext.dismissAndClose().await() }

    override suspend fun saveToPath(path: String) { projectContext.saveToPath(path).await() }

    /**
     * A null timeout is handed to the context as is, and this class sets no autosave default.
     */
    override fun markProjectAsChanged(autosaveTimeoutInSeconds: Int?) {
        projectContext.markProjectAsChanged(autosaveTimeoutInSeconds)
    }

    override fun markProjectAsUnchanged() {
        projectContext.markProjectAsUnchanged()
    }

    override fun hasChangesSinceOpening(): Boolean {
        return projectContext.hasChangesSinceOpening()
    }
}
