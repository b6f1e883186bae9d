package com.evnenor.animationprojectload

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenLocalProjectBundleParams(
        val openPath: String,
        val customAutoSaveFolderPath: String?,
        override var startCollaborationAfterLoad: Boolean,
        override var startCollaborationFolderId: Long?
) :
        IOpenProjectBundleParams {
    /**
     * Fixed key under which these params are stored in a bundle; readers must use the same string.
     */
    override val bundleKey: String
        get() = "OpenProjectParams"

    override fun enableCollaborationAfterLoad() {
        startCollaborationAfterLoad = true
    }
}
