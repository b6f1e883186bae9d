/*
 * Applies UIOptions to a ProjectContext, converting each with toWrapperOptions before handing it
 * to the matching primary or restricted change call.
 */
package com.weltaren.whiteboard.sdk.source.project.uioptions

import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.project.metadata.toWrapperOptions
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext

class UiOptionsManager(val projectContext: ProjectContext) : IUiOptionsManager {
    override fun setPrimaryUiOptions(uiOptions: UIOptions) {
        // The conversion runs on every call, and nothing is cached here.
        projectContext.changePrimaryUIOptions(uiOptions.toWrapperOptions())
    }

    override fun setRestrictedUiOptions(uiOptions: UIOptions) {
        projectContext.changeRestrictedUIOptions(uiOptions.toWrapperOptions())
    }
}
