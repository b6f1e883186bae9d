/*
 * Parcelable parameters for opening an import, keyed by PARAMS_KEY in the bundle; they mirror the
 * create params, with the same mutable collaboration flag and folder id, where the flag can be set
 * but never cleared.
 */
package com.evnenor.animationprojectload

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenImportProjectBundleParams(
    val openPath: String,
    val savePath: String,
    private var startCollaborationAfterLoad: Boolean,
    val projectType: SupportedProjectTypes?,
    private var startCollaborationFolderId: Long?
) : IOpenExternalProjectBundleParams
{
    // Also read by CollaborationProjectLoadingService to find these params in a bundle.
    companion object {
        const val PARAMS_KEY = "OpenExternalProjectBundleParams"
    }

    override fun isStartCollaborationAfterLoad(): Boolean {
        return startCollaborationAfterLoad
    }

    override fun enableCollaborationAfterLoad() {
        startCollaborationAfterLoad = true
    }

    override fun getStartCollaborationFolderId(): Long? {
        return startCollaborationFolderId
    }

    override fun setStartCollaborationFolderId(startCollaborationFolderId: Long?) {
        this.startCollaborationFolderId = startCollaborationFolderId
    }

    override fun getBundleKey(): String {
        return PARAMS_KEY
    }
}
