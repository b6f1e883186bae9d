/*
 * Parcelable parameters for creating a project, stored in a bundle under PARAMS_KEY. The
 * collaboration flag and folder id are private vars so a decorator can change them after
 * construction; the flag can be turned on but never off.
 */
package com.evnenor.animationprojectload

import android.os.Parcelable
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import kotlinx.parcelize.Parcelize

/**
 * As data class properties, the two vars take part in equals and hashCode, so changing them
 * changes equality.
 */
@Parcelize
data class CreateProjectBundleParams(
    val saveFolderPath: String,
    val orientation: ProjectOrientationType,
    val template: MCTemplate,
    val defaultName: String,
    val filesToImport: ArrayList<Parcelable?>?,
    private var startCollaborationAfterLoad: Boolean,
    private var startCollaborationFolderId: Long?
) : ILoadProjectBundleParams {
    companion object {
        const val PARAMS_KEY = "CreateProjectParams"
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
