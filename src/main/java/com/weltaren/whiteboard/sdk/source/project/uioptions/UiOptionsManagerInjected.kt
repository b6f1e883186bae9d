/*
 * Forwards UI option changes to the uiOptionsManager of the project that IProjectHolder currently
 * holds, fetched anew on each call.
 */
package com.weltaren.whiteboard.sdk.source.project.uioptions

import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

class UiOptionsManagerInjected(val projectHolder: IProjectHolder) : IUiOptionsManager {
    override fun setPrimaryUiOptions(uiOptions: UIOptions) {
        // When no project is held, the options are dropped and not stored for a later project.
        currentUiOptionsManager()?.setPrimaryUiOptions(uiOptions)
    }

    override fun setRestrictedUiOptions(uiOptions: UIOptions) {
        currentUiOptionsManager()?.setRestrictedUiOptions(uiOptions)
    }

    fun currentUiOptionsManager(): IUiOptionsManager? {
        return projectHolder.project?.uiOptionsManager
    }
}
