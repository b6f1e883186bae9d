/*
 * Deletes one captured project context, going through the holder when the holder still holds that
 * same context and deleting it directly otherwise, then drops the captured reference.
 */
package com.weltaren.whiteboard.sdk.source.sdk

import com.weltaren.whiteboard.sdk.api.sdk.IProjectHolderDeletable
import com.weltaren.whiteboard.sdk.source.project.IProjectContext

internal class ProjectHolderDeletable(
    private val sdkProjectHolder: IProjectHolder,
    private var projectContext: IProjectContext?,
) : IProjectHolderDeletable {
    override fun delete() {
        // Going through the holder's own delete keeps the holder from still pointing at the
        // context being deleted.
        if (sdkProjectHolder.project == projectContext) {
            sdkProjectHolder.delete()
        } else {
            projectContext?.delete()
        }
        projectContext = null
    }
}
