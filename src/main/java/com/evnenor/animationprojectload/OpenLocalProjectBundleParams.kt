/*
 * Describes how to open a local project and travels through a bundle under a fixed key. The
 * collaboration flag and folder id are mutable, and Parcelize writes whatever values they hold
 * when the object is parceled.
 */
package com.evnenor.animationprojectload

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenLocalProjectBundleParams(
        val openPath: String,
        val customAutoSaveFolderPath: String?,
        private var startCollaborationAfterLoad: Boolean,
        private var startCollaborationFolderId: Long?
) :
        IOpenProjectBundleParams {
    override fun getBundleKey(): String = "OpenProjectParams"

    override fun isStartCollaborationAfterLoad(): Boolean = startCollaborationAfterLoad

    override fun getStartCollaborationFolderId(): Long? = startCollaborationFolderId

    override fun setStartCollaborationFolderId(startCollaborationFolderId: Long?) {
        this.startCollaborationFolderId = startCollaborationFolderId
    }

    override fun enableCollaborationAfterLoad() {
        // This only turns the flag on. Nothing in this class sets it back to false.
        startCollaborationAfterLoad = true
    }
}
