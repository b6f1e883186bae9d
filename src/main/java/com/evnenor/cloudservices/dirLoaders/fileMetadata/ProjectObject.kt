/*
 * Base project entry that can be built from an SDK file, from a local file, or from nothing. Each
 * constructor assigns a fresh random uniqueId. The two file-based constructors also decide isFile
 * and set the resource type and icon. Modification dates are stored in timestamp.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.File
import java.util.Date
import java.util.UUID

@Serializable
open class ProjectObject<Parent : IFolderMarker> : FileObject<Parent> {

    /**
     * Starts at 0; MyDriveProjectObject fills it from the presentation duration when one is
     * present.
     */
    var rectimemillis: Long? = 0

    @Contextual
    var timestamp: Date? = null
    var uniqueId: String? = null

    /**
     * Not serialized, so a deserialized object reads false here.
     */
    @Transient
    var isFile: Boolean = false

    constructor() : super(null as File?) {
        uniqueId = UUID.randomUUID().toString()
    }

    constructor(file: IFile, resourceType: ResourceType) : super(file) {
        isFile = !file.isDirectory
        setResourceType(resourceType)
        setIconResId(CloudServiceUtility.getIconResId(resourceType))
        uniqueId = UUID.randomUUID().toString()
    }

    /**
     * Only a path ending in ".explain" counts as a file, and a null file leaves isFile false, yet
     * the Explain resource type is set in both cases.
     */
    constructor(file: File?) : super(file) {
        file?.let {
            isFile = path.endsWith(".explain")
        }
        setResourceType(ResourceType.Explain)
        setIconResId(CloudServiceUtility.getIconResId(ResourceType.Explain))
        uniqueId = UUID.randomUUID().toString()
    }

    // Modification updates are kept as the project's timestamp.
    override fun setModificationDate(modificationDate: Date?) {
        timestamp = modificationDate
    }
}
