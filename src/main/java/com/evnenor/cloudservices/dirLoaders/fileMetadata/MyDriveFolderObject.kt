package com.evnenor.cloudservices.dirLoaders.fileMetadata

import androidx.core.util.ObjectsCompat
import com.evnenor.cloudservices.SourceType
import com.evnenor.portal.webservice.model.DriveFolderObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A folder of the user's drive; its id is the portal's folder id.
 */
@Serializable
open class MyDriveFolderObject : FolderObject<MyDriveFolderObject>, IMyDriveFileObject<DriveFolderObject> {

    private var folderId: Long? = null
    private var parentId: Long? = null
    private var projectCount: Long? = null

    /**
     * Not serialized, so a deserialized folder has no owner or share data.
     */
    @Transient
    private var folderData: DriveFolderObject? = null

    constructor(folderId: Long?) : super() {
        this.folderId = folderId
        origin = SourceType.SourceTypeMyDrive
    }

    constructor(folderData: DriveFolderObject) : this(folderData.id) {
        this.folderData = folderData
        parentId = folderData.parentId
        projectCount = folderData.presentationsCount
        name = folderData.name
        modifiedDate = folderData.creationDate
    }

    fun getFolderId(): Long? {
        return folderId
    }

    fun getCloudId(): Long? {
        return folderId
    }

    fun getDriveId(): Long? {
        return folderId
    }

    fun getParentId(): Long? {
        return parentId
    }

    fun setParentId(parentId: Long?) {
        this.parentId = parentId
    }

    open fun setProjectCount(projectCount: Long?) {
        this.projectCount = projectCount
    }

    /**
     * The count the portal reports while the contents are not listed yet.
     */
    override fun getProjectsCount(): Int {
        val count = projectCount
        if (count != null && isEmpty()) {
            return count.toInt()
        }
        return super.getProjectsCount()
    }

    fun getFolderData(): DriveFolderObject? {
        return folderData
    }

    /**
     * The folder data carries the owner and the shared flag.
     */
    fun getShareInfo(): DriveFolderObject? {
        return folderData
    }

    override fun getSourceObject(): DriveFolderObject? {
        return folderData
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the folder id, like MyDriveProjectObject's cloud id.
        return other is MyDriveFolderObject && other.folderId == folderId
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(folderId)
    }
}
