/*
 * Describes how to open a template project, using an open path and a separate save path. It uses
 * its own bundle key, so it never collides with the local-project parameters. The collaboration
 * settings can change after construction and are parceled as they stand.
 */
package com.evnenor.animationprojectload

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenTemplateProjectBundleParams(
        val openPath: String,
        val savePath: String,
        private var startCollaborationAfterLoad: Boolean,
        private var startCollaborationFolderId: Long?
) : IOpenExternalProjectBundleParams {
    override fun getBundleKey(): String = "OpenTemplateProjectBundleParams"

    override fun isStartCollaborationAfterLoad(): Boolean = startCollaborationAfterLoad

    override fun getStartCollaborationFolderId(): Long? = startCollaborationFolderId

    override fun setStartCollaborationFolderId(startCollaborationFolderId: Long?) {
        this.startCollaborationFolderId = startCollaborationFolderId
    }

    override fun enableCollaborationAfterLoad() {
        startCollaborationAfterLoad = true
    }
}
