package com.evnenor.animationprojectload

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenTemplateProjectBundleParams(
        val openPath: String,
        val savePath: String,
        override var startCollaborationAfterLoad: Boolean,
        override var startCollaborationFolderId: Long?
) : IOpenExternalProjectBundleParams {
    /**
     * Fixed bundle key, distinct from the local-project key so the two param types can be told
     * apart.
     */
    override val bundleKey: String
        get() = "OpenTemplateProjectBundleParams"

    override fun enableCollaborationAfterLoad() {
        startCollaborationAfterLoad = true
    }
}
